/*
 * Covers VideoPlayerActivity under native graphics. A real file is registered with
 * ShadowMediaPlayer at 5000 ms, the player's own child views are reached by position, and the test
 * checks the title, the playing time, screenshots saved as PNG files with database rows, and the
 * cast button. Before and after each test, MediaListsHost clears the ProjectionScreenManage
 * singleton so a TV chosen in one test is absent in the next. The second test picks a TV whose
 * port refuses connections and waits for the failure toast.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldaren.projection.ProjectionScreenManage;
import com.talsarix.db.DBManage;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.media.VideoPlayer;
import com.talsarix.media.VideoView;
import com.talsarix.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** The player plays the given file; each screenshot tap saves a PNG and a row; cast with no TV asks for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerTest {
    /**
     * The same application object whose onCreate is run again before each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new process: no projection manager from an earlier test, then the app's start as it runs. */
    @Before
    public void newProcess() throws Exception {
        // newProcess and clearing ProjectionScreenManage come before app.onCreate, so the app's
        // start runs with no leftover manager.
        MediaListsHost.newProcess();
        MediaListsHost.clear(ProjectionScreenManage.class);
        app.onCreate();
    }

    /**
     * Cleared again afterwards, so the TV set by failedCastWithoutHomeSaysSo is not seen by a
     * later test.
     */
    @After
    public void forgetTv() throws Exception {
        MediaListsHost.newProcess();
        MediaListsHost.clear(ProjectionScreenManage.class);
    }

    @Test
    public void playsScreenshotsAndAsksForATv() throws Exception {
        // The clip sits in the app's record directory, and 4096 zero bytes give it some content.
        // Playback details come from the MediaInfo registered for its path.
        File video = new File(FileUtils.getSystemDir("record"), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // MediaInfo(5000, 0) gives the clip a length of 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPlayerActivity.start(app, VideoPlayer.createVideoPlayer(video.getPath(), "clip"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        VideoView view = player.getBinding().mVideoView;
        // The player's own views: texture, top bar (title, screenshot, cast), start button, bottom bar (time, ...).
        ViewGroup top = (ViewGroup) view.getChildAt(1);
        // The time label is the first child of the bottom bar, the player's fourth child.
        TextView time = (TextView) ((ViewGroup) view.getChildAt(3)).getChildAt(0);
        AppStart.idle(Duration.ofMillis(2100));
        assertEquals("clip", ((TextView) top.getChildAt(0)).getText().toString());
        // 2100 ms of play against the 5000 ms length reads as "00:02/00:05".
        assertEquals("00:02/00:05", time.getText().toString());

        // The window gives the texture view its surface, as on a device.
        TextureView texture = (TextureView) view.getChildAt(0);
        // Without a surface the texture view has nothing to capture, so the test sets one and
        // calls the available callback itself.
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        // Two taps within one second (the file name reads the wall clock) give two files and two rows.
        top.getChildAt(1).performClick();
        // The 5 ms sleep moves the wall clock on between the two taps, which both fall within one
        // second.
        Thread.sleep(5);
        AppStart.idle(Duration.ofMillis(300));
        top.getChildAt(1).performClick();
        // The screenshot rows are taken from the first group that queryScreenshotList returns.
        List<Screenshot> shots = DBManage.getDBManage(app).queryScreenshotList(FileType.screenshot).get(0).getRecordScreenList();
        assertEquals(2, shots.size());
        // Two taps give two distinct paths, so the second file did not overwrite the first.
        assertNotEquals(shots.get(0).getPath(), shots.get(1).getPath());
        for (Screenshot shot : shots) {
            assertTrue(shot.getPath().endsWith(".png"));
            // decodeFile returns null for a file that is not a readable image, so each PNG must
            // decode.
            assertNotNull(BitmapFactory.decodeFile(shot.getPath()));
        }

        // With no TV chosen, the cast button opens the device list dialog.
        top.getChildAt(2).performClick();
        Dialog devices = ShadowDialog.getLatestDialog();
        assertTrue(devices.isShowing());
        assertNotNull(devices.findViewById(R.id.mDeviceListView));
    }

    /** Opened without the home screen (from the floating window): a TV that refuses the cast gives a toast. */
    @Test
    public void failedCastWithoutHomeSaysSo() throws Exception {
        File video = new File(FileUtils.getSystemDir("record"), "clip.mp4");
        // An empty file is enough here. The 5000 ms MediaInfo is still registered for its path.
        video.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        int closedPort;
        // Binding to port 0 gets a free port number. The socket is closed at once, so nothing
        // listens on that port when the cast tries it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The TV is set directly on the manager, which the first test shows otherwise has none, so
        // the cast button goes to that device instead of opening the list.
        ProjectionScreenManage.get().setDevice(new Device("uuid:tv", new DeviceDetails("TV"), new URL("http://127.0.0.1:" + closedPort + "/av")));
        VideoPlayerActivity.start(app, VideoPlayer.createVideoPlayer(video.getPath(), "clip"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewGroup) player.getBinding().mVideoView.getChildAt(1)).getChildAt(2).performClick();
        // The failure arrives asynchronously, so the test idles until the latest toast reads
        // "投屏失败".
        assertTrue(ScreenCaptureHost.idleUntil(() -> "投屏失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
