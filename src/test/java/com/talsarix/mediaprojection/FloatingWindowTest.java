/*
 * Exercises the floating record window shown through the window manager, with capture shadows
 * installed and overlay drawing allowed. Before each test the host is reset, the service is
 * started, the window is shown, and the newest window-manager view is kept as the root that
 * receives touches. tap turns a view's centre into window coordinates, sends down and up to that
 * root, and runs a second of looper time, so visibility can be checked right after it. The tests
 * cover opening and closing the menu, the screenshot control, a quickly reopened menu keeping its
 * place and alpha, and the timer during a recording.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureDisplayShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureImageReaderShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureIntentShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureRecorderShadow;
import com.talsarix.record.RecordScreenControl.RecordScreenControlType;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.window.RecordScreenWindowManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The floating icon opens its menu, 截屏 sends a screenshot, an outside tap collapses it; the timer follows a recording. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureImageReaderShadow.class, CaptureDisplayShadow.class, CaptureRecorderShadow.class, CaptureIntentShadow.class})
public class FloatingWindowTest {
    private View window;
    // The service is kept so that the timer test can grant capture on it.
    private ServiceController<ScreenService> service;

    @Before
    public void showTheWindow() throws Exception {
        ScreenCaptureHost.reset();
        ShadowSettings.setCanDrawOverlays(true);
        service = ScreenCaptureHost.appStartedService();
        RecordScreenWindowManage.get().show();
        ShadowWindowManagerImpl windowManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windowManager.getViews();
        // The last view in the list is taken as the one that show has just added.
        window = views.get(views.size() - 1);
        AppStart.idle(Duration.ZERO);
    }

    @Test
    public void iconOpensTheMenuAndAnOutsideTapClosesIt() {
        List<RecordScreenControlType> controls = RecordScreenHost.observeControls();
        View menu = window.findViewById(R.id.layoutMenu);
        View icon = window.findViewById(R.id.layoutWindowControl);
        tap(icon);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        ((View) findText(window, "截屏").getParent()).performClick();
        // One second of looper time lets the screenshot control reach the observer and the menu
        // collapse.
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList(RecordScreenControlType.screenshot), controls);
        assertEquals(View.GONE, menu.getVisibility());

        tap(icon);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // A touch at window point (1,1), which this test treats as outside the menu, must collapse
        // it without sending a second control.
        touch(window, 1, 1);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1, controls.size());
    }

    /** A menu reopened within 2.5 s of closing is neither tucked to the edge nor dimmed. */
    @Test
    public void aMenuReopenedSoonAfterClosingStaysPut() {
        View icon = window.findViewById(R.id.layoutWindowControl);
        tap(icon);
        touch(window, 1, 1);
        tap(icon);
        // The position is recorded after the reopen; three seconds of idling is more than 2.5 s,
        // so any tuck or dim would have run by the check.
        int x = ((WindowManager.LayoutParams) window.getLayoutParams()).x;
        AppStart.idle(Duration.ofSeconds(3));
        assertEquals(x, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        assertEquals(1f, icon.getAlpha(), 0);
    }

    /** The menu's record item starts a recording through ScreenService; the window's timer counts its seconds. */
    @Test
    public void theTimerFollowsARecording() {
        ScreenCaptureHost.giveGrant(service);
        TextView time = window.findViewById(R.id.textTime);
        tap(window.findViewById(R.id.layoutWindowControl));
        window.findViewById(R.id.linearRecordScreen).performClick();
        // 300 ms is enough for the timer to become visible once recording starts.
        AppStart.idle(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, time.getVisibility());
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals("00:01", time.getText().toString());
        // A second at a time: each tick redraws the window, and this host's frames move its clock on a little.
        for (int second = 2; second <= 65; second++) {
            AppStart.idle(Duration.ofSeconds(1));
        }
        // One second plus 64 more one-second idles is 65 s, which is shown as 01:05.
        assertEquals("01:05", time.getText().toString());
        // The recording started from the menu is stopped here so it does not keep running after
        // the test.
        RecordScreenManage.get().getRecordScreenOperation().stopRecordScreen();
    }

    private void tap(View view) {
        int[] at = new int[2];
        // Location in the window is used because touches are dispatched to the window root, so
        // coordinates must be relative to it.
        view.getLocationInWindow(at);
        touch(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger down and up at one point of the window, then the window's delays and animations run out. */
    private static void touch(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, keeping the gesture a short tap at a single
        // point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(Duration.ofSeconds(1));
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
