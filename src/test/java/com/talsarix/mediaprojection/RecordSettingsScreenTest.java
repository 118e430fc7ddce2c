package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.talsarix.record.RecordConfigs;
import com.talsarix.record.RecordScreenControl.RecordScreenControlType;
import com.talsarix.record.RecordScreenManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** J3: a size box sets the recorded size; the start button counts down into a start control. */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsScreenTest {
    private static final int[] BOXES = {R.id.mCheckBox1, R.id.mCheckBox2, R.id.mCheckBox3, R.id.mCheckBox4};
    private Activity screen;
    private List<RecordScreenControlType> controls;

    @Before
    public void openTheScreen() throws Exception {
        Issue6Managers.resetAsNewProcess();
        Issue6Managers.grantRecordPermissions();
        controls = Issue6Managers.observeControls();
        screen = Robolectric.buildActivity(RecordScreenActivity.class).setup().get();
    }

    @Test
    public void sizeBoxThenCountdownStartsTheRecording() {
        assertCheckedBox(0);
        screen.findViewById(R.id.mCheckBox3).performClick();
        assertCheckedBox(2);
        assertRecordedSize(800, 480);

        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.btnStart).performClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertTrue("the countdown runs first", controls.isEmpty());
        AppStart.idle(Duration.ofSeconds(5));
        assertFalse(countdown.isShowing());
        assertEquals(Collections.singletonList(RecordScreenControlType.start), controls);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionOnlyTheHintShows() {
        ShadowSettings.setCanDrawOverlays(false);
        screen.findViewById(R.id.btnStart).performClick();
        AppStart.idle(Duration.ofSeconds(5));
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(controls.isEmpty());
    }

    /** The size ScreenService records at: the saved hight/width, which the box pick also sets. */
    private void assertRecordedSize(int height, int width) {
        RecordConfigs.VideoSize size = RecordScreenManage.get().getRecordConfigs().getVideoSize();
        assertEquals(height, size.getHeight());
        assertEquals(width, size.getWidth());
        assertEquals(height + "", VideoSettingPreferenceUtils.getPrefString(screen.getApplication(), VideoSettingPreferenceUtils.VideoOption.hight, null));
        assertEquals(width + "", VideoSettingPreferenceUtils.getPrefString(screen.getApplication(), VideoSettingPreferenceUtils.VideoOption.width, null));
    }

    private void assertCheckedBox(int index) {
        for (int i = 0; i < BOXES.length; i++) {
            assertEquals("box " + (i + 1), i == index, ((CheckBox) screen.findViewById(BOXES[i])).isChecked());
        }
    }
}
