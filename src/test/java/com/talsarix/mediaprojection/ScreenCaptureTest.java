/*
 * Drives the capture features end to end under Robolectric. Each test asks the recording operation
 * for a screenshot, a marked-area screenshot or a GIF, has ScreenCaptureHost show a frame made of
 * one rectangle in one colour on a background of another, waits for the matching event, and reads
 * the saved file back from its database row. The shadows named in the Config are
 * ScreenCaptureHost's own classes. Every test depends on setUp having reset the host, started the
 * service and handed it a grant, in that order, before any operation is called.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureDisplayShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureImageReaderShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureIntentShadow;
import com.talsarix.mediaprojection.ScreenCaptureHost.CaptureRecorderShadow;
import com.talsarix.notice.NoticeManage;
import com.talsarix.record.RecordScreenControl;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.record.RecordScreenOperation;
import com.talsarix.views.MarkSizeView;
import com.talsarix.window.LookFileWindowManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/** Screenshot, area screenshot, GIF and the notification buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureImageReaderShadow.class, CaptureDisplayShadow.class, CaptureRecorderShadow.class, CaptureIntentShadow.class})
public class ScreenCaptureTest {
    // Colours whose red and blue are equal, so they read the same in RGBA and BGRA.
    private static final int GREEN = 0xFF00FF00, MAGENTA = 0xFFFF00FF;
    // Controller for the ScreenService that ScreenCaptureHost starts. Tests pass it the service
    // intents that clicks queue, because Robolectric records those intents without running them.
    private ServiceController<ScreenService> service;
    // Collects what the app reports: seen holds the event names in order, and file is the
    // recording output that the last test compares with its database row.
    private ScreenCaptureHost.Events events;

    // Order matters here. The host is reset before anything else so no display, row or event is
    // left over from an earlier test. Overlays are allowed before the service starts. The grant
    // comes last because giveGrant needs the running service controller.
    @Before
    public void setUp() throws Exception {
        ScreenCaptureHost.reset();
        ShadowSettings.setCanDrawOverlays(true);
        service = ScreenCaptureHost.appStartedService();
        events = new ScreenCaptureHost.Events();
        ScreenCaptureHost.giveGrant(service);
    }

    // Every test reaches the app through this singleton's operation, the same entry point the
    // app's own controls use.
    private static RecordScreenOperation operation() {
        return RecordScreenManage.get().getRecordScreenOperation();
    }

    // Advances the app's clock by the given milliseconds through AppStart.idle, so posted and
    // delayed work due in that span runs.
    private static void idleMillis(int millis) {
        AppStart.idle(Duration.ofMillis(millis));
    }

    /** Every pixel of the PNG is inside within area (in screen pixels) and outside elsewhere. */
    private static void assertPng(String path, Rect screen, Rect area, int inside, int outside) throws Exception {
        // The PNG must be exactly the size of screen. Pixel (x, y) of the file maps to screen
        // point (screen.left + x, screen.top + y). For example, with screen = area =
        // (40,60,200,180) the file is 160×120 and its pixel 0,0 is screen point 40,60.
        BufferedImage png = ImageIO.read(new File(path));
        assertEquals(screen.width(), png.getWidth());
        assertEquals(screen.height(), png.getHeight());
        for (int y = 0; y < png.getHeight(); y++) {
            for (int x = 0; x < png.getWidth(); x++) {
                // Rect.contains is half-open: left and top are inside, right and bottom are
                // outside. So for area (10,20,60,90), the point 59,89 expects inside and 60,90
                // expects outside.
                int expected = area.contains(screen.left + x, screen.top + y) ? inside : outside;
                // Both colours are compared as hex strings, so a failure prints the expected and
                // actual ARGB values together with the pixel position.
                assertEquals("pixel " + x + "," + y, Integer.toHexString(expected), Integer.toHexString(png.getRGB(x, y)));
            }
        }
    }

    @Test
    public void aScreenshotSavesTheFrameAsPng() throws Exception {
        // The screenshot is requested before any frame exists. The capture finishes only after
        // showScreen supplies one, which is why the test waits on the event rather than a fixed
        // time.
        operation().screenshot();
        idleMillis(500);
        // A 50×70 green block on magenta, so the PNG check covers both colours and all four edges.
        Rect area = new Rect(10, 20, 60, 90);
        Rect screen = ScreenCaptureHost.showScreen(area, GREEN, MAGENTA);
        // idleUntil reports whether the event turned up, so a capture that never ends fails here
        // rather than hanging.
        assertTrue(ScreenCaptureHost.idleUntil(() -> events.seen.contains("screenshot")));
        List<String> rows = ScreenCaptureHost.rows("screenshot");
        assertEquals(1, rows.size());
        assertPng(rows.get(0), screen, area, GREEN, MAGENTA);
        // Once the PNG is written, the capture must have released its virtual display.
        assertTrue(ScreenCaptureHost.liveDisplays().isEmpty());
    }

    @Test
    public void aMarkedAreaIsCapturedExactlyAndCancelCapturesNothing() throws Exception {
        // A 160×120 area, well inside the screen, so the buttons drawn under it also fit on the
        // screen.
        Rect area = new Rect(40, 60, 200, 180);
        MarkSizeView mark = markArea(area);
        // The overlay's buttons are 40 dp square; multiplying by density gives pixels. At density
        // 1 the first touch lands at (180, 210): half a button in from the area's right edge and
        // three quarters of a button below its bottom edge.
        float button = 40 * mark.getResources().getDisplayMetrics().density;
        touch(mark, MotionEvent.ACTION_DOWN, area.right - button / 2, area.bottom + button * 3 / 4);
        idleMillis(500);
        ScreenCaptureHost.showScreen(area, GREEN, MAGENTA);
        assertTrue(ScreenCaptureHost.idleUntil(() -> events.seen.contains("screenshot")));
        List<String> rows = ScreenCaptureHost.rows("screenshot");
        assertEquals(1, rows.size());
        // The area itself is passed as screen, so the PNG must measure 160×120 and be green
        // throughout. Any pixel from outside the mark would read magenta.
        assertPng(rows.get(0), area, area, GREEN, MAGENTA);

        // A fresh overlay for the second half. The first one was used up by the capture.
        mark = markArea(area);
        // One and a half buttons further left than the first touch, (130, 210) at density 1. The
        // test name says this touch cancels.
        touch(mark, MotionEvent.ACTION_DOWN, area.right - button * 7 / 4, area.bottom + button * 3 / 4);
        idleMillis(1000);
        // A cancelled mark must not open a display, and the screenshot table still holds only the
        // first capture's row.
        assertTrue(ScreenCaptureHost.liveDisplays().isEmpty());
        assertEquals(1, ScreenCaptureHost.rows("screenshot").size());
    }

    /** Opens the area overlay and drags out area on it. */
    private static MarkSizeView markArea(Rect area) {
        // The overlay is a separate window, so it is looked up among the window manager's root
        // views after a short idle lets it attach.
        operation().startTailorWindow();
        idleMillis(100);
        MarkSizeView mark = null;
        // If several attached roots hold a mark view, the last one found is used.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isAttachedToWindow() && root.findViewById(R.id.mMarkSizeView) != null) {
                mark = root.findViewById(R.id.mMarkSizeView);
            }
        }
        // A down, move, up drag from the top-left to the bottom-right corner, so the marked
        // rectangle equals area in the overlay's coordinates.
        touch(mark, MotionEvent.ACTION_DOWN, area.left, area.top);
        touch(mark, MotionEvent.ACTION_MOVE, area.right, area.bottom);
        touch(mark, MotionEvent.ACTION_UP, area.right, area.bottom);
        // This host does not draw windows: draw the overlay as a device's screen would.
        mark.draw(new Canvas(Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888)));
        // The mark now holds the dragged area and has been drawn once. Callers touch its buttons
        // next.
        return mark;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, which is enough for a single tap or a
        // one-step drag with metaState 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event returns to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    @Test
    public void aGifHoldsFiveFramesASecondAndARecordingDuringItsPreviewIsKept() throws Exception {
        // With the stored value "2", the test expects 10 frames below, which matches the test's
        // name: five frames a second for two seconds.
        VideoSettingPreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), VideoSettingPreferenceUtils.VideoOption.image_gif, "2");
        operation().startGif();
        Rect area = new Rect(0, 0, 100, 100);
        ScreenCaptureHost.showScreen(area, GREEN, MAGENTA);
        assertTrue(ScreenCaptureHost.idleUntil(() -> events.seen.contains("gif")));
        List<String> rows = ScreenCaptureHost.rows("gif");
        assertEquals(1, rows.size());
        File gif = new File(rows.get(0));
        // A GIF file must open with the six ASCII bytes "GIF89a".
        assertArrayEquals("GIF89a".getBytes("US-ASCII"), Arrays.copyOf(Files.readAllBytes(gif.toPath()), 6));
        ImageReader decoder = ImageIO.getImageReadersByFormatName("gif").next();
        decoder.setInput(ImageIO.createImageInputStream(gif));
        // The argument true makes the reader scan the whole stream to count frames.
        assertEquals(10, decoder.getNumImages(true));
        BufferedImage last = decoder.read(9);
        // Inside the 100×100 block the last frame is green, and at (150, 150), outside the block,
        // it is magenta. So the last frame also shows the screen around the area.
        assertEquals(Integer.toHexString(GREEN), Integer.toHexString(last.getRGB(50, 50)));
        assertEquals(Integer.toHexString(MAGENTA), Integer.toHexString(last.getRGB(150, 150)));

        // The file preview window is still showing when the recording starts, which is the case
        // the second half of this test covers.
        assertTrue(LookFileWindowManage.get().isShowWindow);
        operation().startRecordScreen();
        AppStart.idle(Duration.ofSeconds(1));
        operation().stopRecordScreen();
        // The recording made during the preview leaves exactly one row, and its path is the
        // recorder's output file.
        assertEquals(Arrays.asList(events.file.getPath()), ScreenCaptureHost.rows("record_screen"));
    }

    @Test
    public void eachNotificationButtonReachesItsControl() {
        // Control types are added to this list in the order they arrive, so the final assertion
        // also checks their order.
        List<RecordScreenControl.RecordScreenControlType> controls = RecordScreenHost.observeControls();
        Context app = RuntimeEnvironment.getApplication();
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NoticeManage.NOTIFICATION_ID);
        // The notification's RemoteViews are inflated into real views so their buttons can be
        // clicked.
        View panel = notice.contentView.apply(app, new FrameLayout(app));
        // textControl is tapped twice: first it starts recording, and after the screenshot and GIF
        // taps it stops recording.
        for (int id : new int[]{R.id.textControl, R.id.textScreenshot, R.id.textGif, R.id.textControl}) {
            panel.findViewById(id).performClick();
            // Each click only queues a service intent, so each one is delivered here to run
            // onStartCommand before the next click.
            service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 3);
        }
        assertEquals(Arrays.asList(RecordScreenControl.RecordScreenControlType.start, RecordScreenControl.RecordScreenControlType.screenshot,
                RecordScreenControl.RecordScreenControlType.gif, RecordScreenControl.RecordScreenControlType.stop), controls);
    }
}
