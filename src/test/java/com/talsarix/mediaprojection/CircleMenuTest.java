/*
 * Drives the circle-menu shortcut from start to end under Robolectric, with the capture shadows
 * installed. The test reads the launcher activity's shortcuts XML to get the shortcut's label and
 * intent. It resolves that intent to an activity, then builds that activity twice and clicks a
 * boom button found by walking the latest dialog's view tree. The service is started and granted,
 * record permissions are granted and a control observer is attached before the first tap. The
 * final assertions compare both the observed control types and the host's event list with one
 * start, two ticks and a stop.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureDisplayShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureImageReaderShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureIntentShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureRecorderShadow;
import com.talsarix.record.RecordScreenControl.RecordScreenControlType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The launcher shortcut 录屏菜单 opens the circle menu; button 0 starts a recording and button 1 stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureImageReaderShadow.class, CaptureDisplayShadow.class, CaptureRecorderShadow.class, CaptureIntentShadow.class})
public class CircleMenuTest {
    // XML namespace of the android: attributes in the shortcuts file; getAttributeResourceValue
    // needs it to find shortcutShortLabel.
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Before
    public void newProcess() throws Exception {
        // Runs before each test so that it starts from ScreenCaptureHost's reset state rather than
        // from whatever an earlier test left behind.
        ScreenCaptureHost.reset();
    }

    @Test
    public void shortcutOpensTheMenuWhoseButtonsStartAndStopARecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ScreenService> service = ScreenCaptureHost.appStartedService();
        ScreenCaptureHost.giveGrant(service);
        // Events is created only after the service is started and granted; the last assertion
        // expects its list to hold exactly start, tick 1, tick 2 and stop 2.
        ScreenCaptureHost.Events events = new ScreenCaptureHost.Events();
        List<String> labels = new ArrayList<>();
        Intent shortcut = readShortcut(app, labels);
        // Exactly one shortcut must be declared. readShortcut keeps only the last intent tag it
        // meets, which with one shortcut is this shortcut's intent.
        assertEquals(Collections.singletonList("录屏菜单"), labels);
        // Resolving through the package manager checks that the shortcut's intent reaches
        // RecordScreenMenuActivity as declared, not just that the class exists.
        ResolveInfo target = app.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(RecordScreenMenuActivity.class.getName(), target.activityInfo.name);

        RecordScreenHost.grantRecordPermissions();
        // Permissions and the observer must be in place before the first tap; otherwise the start
        // control would not be recorded in controls.
        List<RecordScreenControlType> controls = RecordScreenHost.observeControls();
        Activity menu = tapButton(target, shortcut, 0);
        // Two seconds of looper time let the recording run long enough for the two ticks that the
        // event assertion expects before the stop.
        AppStart.idle(Duration.ofSeconds(2));
        assertTrue(menu.isFinishing());
        // A fresh menu activity is built for the stop, as a second launch of the shortcut would
        // create one.
        tapButton(target, shortcut, 1);
        assertEquals(Arrays.asList(RecordScreenControlType.start, RecordScreenControlType.stop), controls);
        assertEquals(Arrays.asList("start", "tick 1", "tick 2", "stop 2"), events.seen);
    }

    /** Opens the menu from the shortcut, as the launcher does, and taps its button index. */
    private static Activity tapButton(ResolveInfo target, Intent shortcut, int index) throws Exception {
        // The intent is copied, so each build gets its own instance and the shortcut intent passed
        // in is not reused directly.
        Activity menu = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), new Intent(shortcut))
                .setup().get();
        // Idling lets the menu's dialog open before ShadowDialog is asked for the latest one.
        AppStart.idle(Duration.ZERO);
        Dialog boom = ShadowDialog.getLatestDialog();
        assertTrue("the menu opens by itself", boom.isShowing());
        List<BoomButton> buttons = new ArrayList<>();
        collectButtons(boom.getWindow().getDecorView(), buttons);
        // The button index depends on the depth-first order in which collectButtons finds the six
        // buttons.
        assertEquals(6, buttons.size());
        buttons.get(index).performClick();
        AppStart.idle(Duration.ZERO);
        return menu;
    }

    /**
     * Reads the launcher activity's android.app.shortcuts meta-data as a launcher does: each
     * shortcut's short label, and its intent as the system starts it (new, cleared task).
     */
    private static Intent readShortcut(Application app, List<String> labels) throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = pm.getActivityInfo(launcher.getComponent(), PackageManager.GET_META_DATA);
        XmlResourceParser parser = info.loadXmlMetaData(pm, "android.app.shortcuts");
        Intent intent = null;
        // Walks every event up to the end of the document; only start tags matter, so text and end
        // tags are skipped.
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if ("shortcut".equals(parser.getName())) {
                // A shortcut without shortcutShortLabel yields resource id 0, and getString then
                // fails, which fails the test.
                labels.add(app.getString(parser.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0)));
            } else if ("intent".equals(parser.getName())) {
                // parseIntent reads the intent tag's action, target and extras from the same
                // parser.
                intent = Intent.parseIntent(app.getResources(), parser, parser);
            }
        }
        // If the file has no intent tag, intent is still null here, and addFlags throws
        // NullPointerException.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    // Depth-first collection that does not descend into a BoomButton, so views nested inside a
    // button are never counted.
    private static void collectButtons(View view, List<BoomButton> out) {
        if (view instanceof BoomButton) {
            out.add((BoomButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
