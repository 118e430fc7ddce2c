/*
 * Covers screen recording under Robolectric, using ScreenCaptureHost's shadows and the app's
 * stored settings. Tests start recordings through the shared RecordScreenOperation, read the
 * settings the recorder was given from the last MediaRecorder's shadow, and check the ordered
 * event names ("start", "tick n", "pause", "resume", "stop n") that Events collects. setUp starts
 * the service but grants nothing. Some tests call giveGrant themselves; others go through
 * ProtectActivity or the home screen's request to check what happens to a control that arrives
 * before a grant exists.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.eldaren.publics.prefs.VideoSettingPreferenceUtils.VideoOption;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talsarix.db.DBManage;
import com.talsarix.entity.RecordScreen;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureDisplayShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureImageReaderShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureIntentShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureRecorderShadow;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.RecordScreenOperation;
import com.talsarix.window.RecordScreenWindowManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Recording, pause/resume, the grant replay, and the rules the recorder follows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureImageReaderShadow.class, CaptureDisplayShadow.class, CaptureRecorderShadow.class, CaptureIntentShadow.class})
public class ScreenRecordingTest {
    // The test application; settings are stored through it and the record_screen table is read
    // through it.
    private Application app;
    private ServiceController<ScreenService> service;
    private ScreenCaptureHost.Events events;

    // Unlike the capture tests, no grant is given here. The prompt tests depend on the service
    // starting without one.
    @Before
    public void setUp() throws Exception {
        ScreenCaptureHost.reset();
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        service = ScreenCaptureHost.appStartedService();
        events = new ScreenCaptureHost.Events();
    }

    private static RecordScreenOperation operation() {
        return RecordScreenManage.get().getRecordScreenOperation();
    }

    // Whole seconds, because the recording counts its duration in ticks of one second.
    private static void idle(int seconds) {
        AppStart.idle(Duration.ofSeconds(seconds));
    }

    // CaptureRecorderShadow.last is the most recently created MediaRecorder. Its Robolectric
    // shadow exposes the size, bit rate, frame rate and output path it was configured with.
    private static ShadowMediaRecorder recorder() {
        return shadowOf(CaptureRecorderShadow.last);
    }

    @Test
    public void recordingUsesTheSavedSettingsAndLeavesARow() {
        // The stored values are strings. Height 800 and width 480 reach the recorder as 480×800.
        VideoSettingPreferenceUtils.setPrefString(app, VideoOption.hight, "800");
        VideoSettingPreferenceUtils.setPrefString(app, VideoOption.width, "480");
        VideoSettingPreferenceUtils.setPrefString(app, VideoOption.bit, "4");
        VideoSettingPreferenceUtils.setPrefString(app, VideoOption.rate, "30");
        ScreenCaptureHost.giveGrant(service);
        operation().startRecordScreen();
        idle(2);
        assertEquals(480, recorder().getVideoWidth());
        assertEquals(800, recorder().getVideoHeight());
        // The bit rate is stored in Mbps: "4" becomes 4 × 1,000,000 = 4,000,000 bits per second.
        assertEquals(4_000_000, recorder().getVideoEncodingBitRate());
        assertEquals(30, recorder().getVideoFrameRate());
        assertEquals(events.file.getPath(), recorder().getOutputPath());
        // The output name is "record_" followed by exactly 17 digits and ".mp4".
        assertTrue(events.file.getName(), events.file.getName().matches("record_\\d{17}\\.mp4"));
        operation().stopRecordScreen();
        // Two idle seconds give two ticks, and stop reports the count it reached, 2.
        assertEquals(Arrays.asList("start", "tick 1", "tick 2", "stop 2"), events.seen);
        List<RecordScreen> rows = DBManage.getDBManage(app).queryRecordScreenVideoFiles("select * from record_screen");
        assertEquals(1, rows.size());
        assertEquals(events.file.getPath(), rows.get(0).getPath());
        // The row's duration is the same tick count as the stop event.
        assertEquals(2, rows.get(0).getDuration());
        assertTrue(ScreenCaptureHost.liveDisplays().isEmpty());
    }

    @Test
    public void pausedSecondsAreNotCounted() {
        ScreenCaptureHost.giveGrant(service);
        // The floating menu is the last view added to the window manager, so its pause item is
        // found there before recording starts.
        RecordScreenWindowManage.get().show();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View pause = windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.linearPause);
        operation().startRecordScreen();
        idle(2);
        pause.performClick(); // the floating menu's pause item, then resume on the same item
        idle(3);
        pause.performClick();
        idle(1);
        operation().stopRecordScreen();
        // The 3 seconds spent paused add no ticks. Only the second after resume counts, so stop
        // reports 3 rather than 6.
        assertEquals(Arrays.asList("start", "tick 1", "tick 2", "pause", "resume", "tick 3", "stop 3"), events.seen);
    }

    @Test
    public void aControlWithoutAGrantOpensProtectActivityAndRunsOnceGranted() throws Exception {
        // The service is already in the foreground with its notification, even before any grant.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // With no grant, the screenshot does not run. Instead ProtectActivity is started to ask
        // for one.
        operation().screenshot();
        Intent protect = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtectActivity.class.getName(), protect.getComponent().getClassName());
        // setup() runs the prompt's lifecycle, during which it starts the projection request for a
        // result.
        ActivityController<ProtectActivity> controller = Robolectric.buildActivity(ProtectActivity.class, protect).setup();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The request is also recorded as the application's next started activity, and it is the
        // same intent.
        assertEquals(request.intent, shadowOf(app).getNextStartedActivity());
        // RESULT_OK with the grant data from ScreenCaptureHost.grant() finishes the prompt.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, ScreenCaptureHost.grant());
        assertTrue(controller.get().isFinishing());
        // The prompt starts nothing else.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing has run yet: the waiting screenshot reaches the service only through a service
        // intent.
        assertTrue(events.seen.isEmpty());
        // Delivering the service intent started by the prompt runs the waiting control.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        AppStart.idle(Duration.ofMillis(500));
        // The screenshot has opened one display and waits for a frame to show.
        assertEquals(1, ScreenCaptureHost.liveDisplays().size());
        ScreenCaptureHost.showScreen(new Rect(0, 0, 1, 1), Color.RED, Color.BLUE);
        assertTrue(ScreenCaptureHost.idleUntil(() -> events.seen.contains("screenshot")));
        idle(1);
        // One more second passes and the screenshot is still the only event, so the waiting
        // control ran once.
        assertEquals(Arrays.asList("screenshot"), events.seen);
        assertEquals(1, ScreenCaptureHost.rows("screenshot").size());
    }

    /** A cancelled prompt drops its screenshot: a later grant from home's record button captures nothing. */
    @Test
    public void aCancelledPromptDropsItsControl() {
        operation().screenshot();
        ActivityController<ProtectActivity> prompt = Robolectric.buildActivity(ProtectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // A cancelled result carries no data. The prompt still finishes.
        shadowOf(prompt.get()).receiveResult(shadowOf(prompt.get()).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(prompt.get().isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        // The home screen's record button asks for its own grant, which comes back RESULT_OK.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, ScreenCaptureHost.grant());
        // Every queued service intent is delivered in order until none remain, so nothing stays
        // undelivered.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(start).startCommand(0, 2);
        }
        idle(2);
        // The later grant does reach the manager as a MediaProjection, yet no display opens and no
        // event appears: the cancelled screenshot was dropped.
        assertNotNull(RecordScreenManage.get().getMediaProjection());
        assertTrue(ScreenCaptureHost.liveDisplays().isEmpty());
        assertTrue(events.seen.isEmpty());
    }

    /** A grant with no control waiting (e.g. the prompt outlived its process) still closes the host. */
    @Test
    public void aGrantWithNoControlWaitingClosesTheHost() {
        // Built without an intent, so no control is waiting when the grant arrives.
        ActivityController<ProtectActivity> prompt = Robolectric.buildActivity(ProtectActivity.class).setup();
        shadowOf(prompt.get()).receiveResult(shadowOf(prompt.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, ScreenCaptureHost.grant());
        assertTrue(prompt.get().isFinishing());
    }

    @Test
    public void aSettingsPickOrABoxPickSetsTheRecordedSizeAndTextFallsBack() {
        // The settings live on home's menuMy tab. idle(0) runs the work the tab switch posts
        // before the picture row is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve)).setSelectedItemId(R.id.menuMy);
        idle(0);
        home.findViewById(R.id.linearPicture).performClick();
        // Item 1 of the picture dialog stores height 960 and width 640, which the recorder gets as
        // 640×960.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ScreenCaptureHost.giveGrant(service);
        operation().startRecordScreen();
        assertEquals(640, recorder().getVideoWidth());
        assertEquals(960, recorder().getVideoHeight());
        operation().stopRecordScreen();

        RecordScreenActivity settings = Robolectric.buildActivity(RecordScreenActivity.class).setup().get();
        // Box 4 sets the recording size to the device screen. Home's label shows it as
        // height*width, while the recorder gets width and height.
        settings.findViewById(R.id.mCheckBox4).performClick();
        DisplayMetrics screen = settings.getResources().getDisplayMetrics();
        assertEquals(screen.heightPixels + "*" + screen.widthPixels, ((TextView) home.findViewById(R.id.textPicture)).getText().toString());
        // A frame rate that is not a number makes the recorder run at 25.
        VideoSettingPreferenceUtils.setPrefString(app, VideoOption.rate, "thirty");
        ScreenCaptureHost.giveGrant(service);
        operation().startRecordScreen();
        assertEquals(screen.widthPixels, recorder().getVideoWidth());
        assertEquals(screen.heightPixels, recorder().getVideoHeight());
        assertEquals(25, recorder().getVideoFrameRate());
    }

    @Test
    public void aCallOrALockedScreenPausesWhileItsSwitchIsOn() {
        // Trace of the events below. While the call-pause switch is off, a call changes nothing
        // and tick 1 arrives. Turning the switch on during the call gives "pause". Ending the call
        // gives "resume" and then tick 2. The lock-screen switch plus a locked keyguard gives
        // "pause". resumeRecordScreen and pauseRecordScreen give "resume" and then "pause".
        // Unlocking adds nothing. The last resume gives tick 3, so stop reports 3.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        ScreenCaptureHost.giveGrant(service);
        operation().startRecordScreen();
        audio.setMode(AudioManager.MODE_IN_CALL);
        idle(1);
        VideoSettingPreferenceUtils.setPrefBoolean(app, VideoOption.call_pause, true);
        idle(1);
        audio.setMode(AudioManager.MODE_NORMAL);
        idle(1);
        VideoSettingPreferenceUtils.setPrefBoolean(app, VideoOption.lock_screen, true);
        shadowOf(keyguard).setKeyguardLocked(true);
        idle(1);
        operation().resumeRecordScreen();
        operation().pauseRecordScreen();
        shadowOf(keyguard).setKeyguardLocked(false);
        idle(1); // a pause the user made stays after the unlock
        operation().resumeRecordScreen();
        idle(1);
        operation().stopRecordScreen();
        assertEquals(Arrays.asList("start", "tick 1", "pause", "resume", "tick 2", "pause", "resume", "pause", "resume", "tick 3", "stop 3"),
                events.seen);
    }
}
