/*
 * Covers the settings center on home's menuMy tab. Each row opens a list dialog, and the item
 * clicked is stored in VideoSettingPreferenceUtils and shown as the row's label. A size box picked
 * on RecordScreenActivity also changes home's picture label. The call-pause switch stores its
 * flag. The agreement row starts AreementActivity, and the test checks its title.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldaren.privacyagreement.AreementActivity;
import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.eldaren.publics.prefs.VideoSettingPreferenceUtils.VideoOption;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Settings center dialogs and switches store their values; the agreement row opens its text. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCenterTest {

    @Test
    public void picksStoreAndLabelsFollow() {
        // Home is kept open until the end, so the size picked on the recording screen can be
        // checked in its label.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.bnve)).setSelectedItemId(R.id.menuMy);
        AppStart.idle(Duration.ZERO);
        Context app = home.getApplication();

        // Each pick clicks the row, clicks an item of the latest dialog by position, and idles.
        // The stored values and labels below follow from those positions.
        pick(home, R.id.linearBit, 3);
        pick(home, R.id.linearPicture, 1);
        // Picture item 1 stores height "960" and width "640" as strings.
        assertEquals("960", VideoSettingPreferenceUtils.getPrefString(app, VideoOption.hight, null));
        assertEquals("640", VideoSettingPreferenceUtils.getPrefString(app, VideoOption.width, null));
        pick(home, R.id.linearOrientation, 2);
        // Orientation is stored as an int, and item 2 stores 2.
        assertEquals(2, VideoSettingPreferenceUtils.getPrefInt(app, VideoOption.oritentation, -1));
        pick(home, R.id.linearAudio, 1);
        // The default true is passed, so false here can only have come from the pick.
        assertFalse(VideoSettingPreferenceUtils.getPrefBoolean(app, VideoOption.audio, true));

        // 960*640 is no size box of the recording screen; a box picked there sets the size alone.
        ActivityController<RecordScreenActivity> record = Robolectric.buildActivity(RecordScreenActivity.class).setup();
        // None of the four boxes starts checked, because the stored 960*640 matches no box.
        for (int box : new int[]{R.id.mCheckBox1, R.id.mCheckBox2, R.id.mCheckBox3, R.id.mCheckBox4}) {
            assertFalse(((CheckBox) record.get().findViewById(box)).isChecked());
        }
        record.get().findViewById(R.id.mCheckBox2).performClick();
        // Home's labels are read only after the recording screen has gone through pause, stop and
        // destroy and the looper has idled.
        record.pause().stop().destroy();
        AppStart.idle(Duration.ZERO);
        assertEquals("4Mbps", text(home, R.id.textBit));
        // Box 2 replaced the 960*640 pick, and the label now reads "1280*720".
        assertEquals("1280*720", text(home, R.id.textPicture));
        assertEquals("横屏", text(home, R.id.textOrientation));
        assertEquals("否", text(home, R.id.textAudio));

        home.findViewById(R.id.switchCallPhone).performClick();
        // One click turns on the call-pause flag, read with false as its default.
        assertTrue(VideoSettingPreferenceUtils.getPrefBoolean(app, VideoOption.call_pause, false));

        home.findViewById(R.id.linearFuWuXieYi).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AreementActivity.class.getName(), next.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(AreementActivity.class, next).setup().get();
        // The agreement page's title view holds home's R.string.privacy_service_title text.
        assertEquals(home.getString(R.string.privacy_service_title), text(agreement, R.id.privacy_agreement_title));

        controller.pause().stop().destroy();
    }

    /**
     * item is the position in the dialog's list. The idle runs whatever the pick posts before the
     * next assertion.
     */
    private static void pick(HomeActivity home, int row, int item) {
        home.findViewById(row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppStart.idle(Duration.ZERO);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
