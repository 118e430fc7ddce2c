/*
 * Drives RecordScreenActivity under Robolectric. It checks which one of the four size boxes is
 * checked and which orientation icon is pressed, and that both survive destroying and rebuilding
 * the screen. With overlay permission, the start button shows a countdown dialog, then sends
 * exactly one start control, opens the home screen and finishes. Without it, only a toast appears.
 * The RecordConfigs a box fills is also round-tripped through a Parcel. openTheScreen resets
 * managers, grants permissions and attaches the control observer before the activity is built, so
 * controls captures every control the screen sends.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsarix.record.RecordConfigs;
import com.talsarix.record.RecordScreenControl.RecordScreenControlType;
import com.talsarix.record.RecordScreenManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The screen shows the saved size box and orientation; the start button counts down into a start control. */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsScreenTest {
    /**
     * Box ids in index order: index 0 is mCheckBox1, index 3 is mCheckBox4, matching
     * assertCheckedBox's argument.
     */
    private static final int[] BOXES = {R.id.mCheckBox1, R.id.mCheckBox2, R.id.mCheckBox3, R.id.mCheckBox4};
    private ActivityController<RecordScreenActivity> controller;
    private Activity screen;
    private List<RecordScreenControlType> controls;

    @Before
    public void openTheScreen() throws Exception {
        // Reset must precede observeControls: it drops the manager singleton, and an observer
        // added before it would sit on an instance the screen no longer uses.
        RecordScreenHost.resetAsNewProcess();
        RecordScreenHost.grantRecordPermissions();
        controls = RecordScreenHost.observeControls();
        controller = Robolectric.buildActivity(RecordScreenActivity.class).setup();
        screen = controller.get();
    }

    @Test
    public void savedSizeAndOrientationShowAndTheCountdownStartsTheRecording() {
        assertCheckedBox(1); // nothing saved: 1280*720, the size the recorder uses then
        // Tapping the fourth box moves the check to index 3 and clears the others.
        screen.findViewById(R.id.mCheckBox4).performClick();
        assertCheckedBox(3);
        // textHengScreen is tapped so the rebuilt screen has an orientation choice to show.
        screen.findViewById(R.id.textHengScreen).performClick();
        // The first screen is fully destroyed, so the second can only learn the choices from what
        // was saved.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(RecordScreenActivity.class).setup();
        screen = controller.get();
        assertCheckedBox(3);
        // The pressed icon is now on textHengScreen and the unpressed one on textShuScreen,
        // compared by the resource each top drawable was made from.
        assertEquals(R.mipmap.icon_heng_ping, topIcon(R.id.textShuScreen));
        assertEquals(R.mipmap.icon_shu_ping_press, topIcon(R.id.textHengScreen));

        // With overlay drawing allowed the start button goes to the countdown instead of the
        // permission hint.
        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.btnStart).performClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertTrue("the countdown runs first", controls.isEmpty());
        // Five seconds of looper time lets the countdown run out and send its control.
        AppStart.idle(Duration.ofSeconds(5));
        assertFalse(countdown.isShowing());
        assertEquals(Collections.singletonList(RecordScreenControlType.start), controls);
        // Leaving for the launcher is checked through the HOME category of the next started
        // activity.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionOnlyTheHintShows() {
        // Set explicitly so the result does not depend on the shadow's default.
        ShadowSettings.setCanDrawOverlays(false);
        screen.findViewById(R.id.btnStart).performClick();
        AppStart.idle(Duration.ofSeconds(5));
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        // No dialog was created at all, so the countdown never began.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(controls.isEmpty());
    }

    /** The config a size box fills crosses a parcel whole, and the value written after it stays intact. */
    @Test
    public void thePickedConfigCrossesAParcel() {
        // The third box is index 2; its size is checked after the parcel round trip.
        screen.findViewById(R.id.mCheckBox3).performClick();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(RecordScreenManage.get().getRecordConfigs(), 0);
        // A string written after the config shows the config reads back exactly the bytes it
        // wrote, no more and no fewer.
        parcel.writeString("next");
        // Rewinds to the start so reading begins at the config.
        parcel.setDataPosition(0);
        RecordConfigs copy = parcel.readParcelable(RecordConfigs.class.getClassLoader());
        assertEquals("next", parcel.readString());
        // The third box gives height 800 and width 480.
        assertEquals(800, copy.getVideoSize().getHeight());
        assertEquals(480, copy.getVideoSize().getWidth());
    }

    private int topIcon(int id) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon; the
        // shadow reports the resource id it was loaded from.
        return shadowOf(((TextView) screen.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private void assertCheckedBox(int index) {
        for (int i = 0; i < BOXES.length; i++) {
            // The message uses the 1-based box number, so a failure names box 1 to 4.
            assertEquals("box " + (i + 1), i == index, ((CheckBox) screen.findViewById(BOXES[i])).isChecked());
        }
    }
}
