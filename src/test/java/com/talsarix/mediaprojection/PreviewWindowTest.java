/*
 * Checks the floating preview that LookFileWindowManage shows for a captured file. One window
 * instance is reused: shown for a recording, it has a play icon, and shown for a screenshot it
 * does not. Sharing goes through SharedActivity to a chooser carrying a content URI. Deleting goes
 * through a floating confirm window and removes both the file and its database row. Singletons are
 * reset and overlay drawing is allowed around each test.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talsarix.db.DBManage;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.window.LookFileWindowManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The preview window after a capture: play icon for videos only, share, delete with confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewWindowTest {
    /**
     * Application context; the floating windows and SharedActivity are started from it rather than
     * from an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void newProcess() throws Exception {
        MediaListsHost.newProcess();
        // Set after the reset and again after the test, so the floating windows can be shown.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void shareSendsContentUriAndDeleteRemovesFileAndRow() throws Exception {
        File png = MediaListsHost.png("screenshot", "shot.png", 0xFF0000FF);
        DBManage.getDBManage(app).insertScreenshot(Screenshot.getNewScreenshot("s1", png.getName(), png.getPath()));
        LookFileWindowManage window = LookFileWindowManage.get();
        // The .mp4 suffix and record_screen type make the window show a video with the play icon.
        // Showing it again with a screenshot must hide the icon.
        window.show(LookFileWindowManage.createLookFile(png.getPath() + ".mp4", "v1", FileType.record_screen));
        assertEquals(View.VISIBLE, MediaListsHost.floating(R.id.imagePlay).getVisibility());
        window.show(LookFileWindowManage.createLookFile(png.getPath(), "s1", FileType.screenshot));
        assertEquals(View.GONE, MediaListsHost.floating(R.id.imagePlay).getVisibility());

        MediaListsHost.floating(R.id.layoutShared).performClick();
        // Share starts SharedActivity from the application context, and that activity then starts
        // a chooser whose EXTRA_INTENT is the actual send.
        SharedActivity shared = Robolectric.buildActivity(SharedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, not a file path, and reading it through the resolver must
        // return the PNG's exact bytes.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        // The preview is shown again before deleting, and the delete has to be confirmed in a
        // second floating window.
        window.show(LookFileWindowManage.createLookFile(png.getPath(), "s1", FileType.screenshot));
        MediaListsHost.floating(R.id.layoutDel).performClick();
        MediaListsHost.floating(R.id.btnButton2).performClick(); // "yes" in the floating confirm window
        AppStart.idle(Duration.ZERO);
        // Confirming must remove the file and leave no screenshot rows in the database.
        assertFalse(png.exists());
        assertTrue(DBManage.getDBManage(app).queryScreenshotList(FileType.screenshot).isEmpty());
    }
}
