/*
 * Covers editing a screenshot in the doodle screen, with native graphics so that bitmaps hold real
 * pixels. The test writes a white PNG, records it in the database, and waits until the screenshot
 * grid shows white. It opens the file preview window, taps its edit control, builds the doodle
 * activity from the intent that was started, draws a horizontal stroke at size 30 and saves. Then
 * it decodes the file to check for a red pixel and waits for the grid cell to turn red.
 * MediaListsHost.newProcess runs both before and after the test.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.db.DBManage;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.fragments.ScreenshotFragment;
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

/** Edit from the preview window, draw a stroke, save over the file; the screenshot list shows the edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void newProcess() throws Exception {
        MediaListsHost.newProcess();
        // Overlay drawing is allowed so the floating preview window can be shown.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void strokeIsSavedAndReachesTheList() throws Exception {
        File png = MediaListsHost.png("screenshot", "shot.png", Color.WHITE);
        png.setLastModified(System.currentTimeMillis() - 60000); // taken a minute ago
        DBManage.getDBManage(app).insertScreenshot(Screenshot.getNewScreenshot("s1", png.getName(), png.getPath()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScreenshotFragment shots = MediaListsHost.videoTab(home, 1);
        RecyclerView grid = shots.getBinding().mListView;
        // White is checked first, so the later red result has to come from the saved edit and not
        // from a cell that was already red.
        assertTrue(ScreenCaptureHost.idleUntil(() -> centre(grid) == Color.WHITE));

        LookFileWindowManage.get().show(LookFileWindowManage.createLookFile(png.getPath(), "s1", FileType.screenshot));
        MediaListsHost.floating(R.id.layoutEdit).performClick();
        ImageDoodleActivity doodle = Robolectric.buildActivity(ImageDoodleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((SeekBar) doodle.findViewById(R.id.seekBarSize)).setProgress(30);
        View canvas = doodle.findViewById(R.id.mDoodleView);
        // The stroke runs across the canvas at half its height, from 10% to 90% of its width, with
        // one move in the middle.
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() * 0.1f, y);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() * 0.5f, y);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() * 0.9f, y);
        doodle.findViewById(R.id.textSave).performClick();

        // Reading the file itself, not the view, shows that the save wrote over the same path.
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(Color.RED, saved.getPixel(50, 50));
        assertTrue(doodle.isFinishing());
        assertTrue(ScreenCaptureHost.idleUntil(() -> centre(grid) == Color.RED));
    }

    /** The centre pixel of the first cell's picture. */
    private static int centre(RecyclerView grid) {
        // Returns 0 while the holder, its image view or a bitmap drawable is missing; 0 is neither
        // white nor red, so idleUntil keeps waiting until the picture loads.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
        ImageView cell = holder == null ? null : holder.itemView.findViewById(R.id.imagePic);
        if (cell == null || !(cell.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are equal, so each event stands alone with no elapsed time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
