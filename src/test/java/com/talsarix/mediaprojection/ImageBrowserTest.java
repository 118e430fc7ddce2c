/*
 * Drives HomeActivity's screenshot and GIF lists into ImageBrowserActivity under Robolectric.
 * Records are written straight into the app database before the home screen is built, so the lists
 * load them. The first test follows a tap through the started intent's position extra, the pager
 * page, the details dialog, the back result and the exit shared-element callback, then opens a
 * GIF. The second checks that an earlier return leaves nothing in a later tap's mapping. Each test
 * starts and ends with the app's singletons dropped, so database and window state never carry
 * over.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.AnimatedImageDrawable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsarix.db.DBManage;
import com.talsarix.db.RecordDBHelper;
import com.talsarix.entity.ImageBrowser;
import com.talsarix.entity.Screenshot;
import com.talsarix.fragments.ScreenshotFragment;
import com.talsarix.utils.DateUtils;
import com.talsarix.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Screenshot grid -> browser at the tapped position, details; back, then a GIF opens (and plays). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowserTest {

    /**
     * Running both before and after each test means it starts with no singleton left by an earlier
     * test and leaves none for the next.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        MediaListsHost.newProcess();
    }

    @Test
    public void tappedScreenshotOpensBrowserWithDetailsThenGifAfterReturn() throws Exception {
        DBManage db = DBManage.getDBManage(RuntimeEnvironment.getApplication());
        // Three screenshot rows with ids s0 to s2; the id s1 is the shared-element name passed to
        // the exit callback later.
        for (int i = 0; i < 3; i++) {
            File png = MediaListsHost.png("screenshot", "shot" + i + ".png", 0xFF00FF00);
            db.insertScreenshot(Screenshot.getNewScreenshot("s" + i, png.getName(), png.getPath()));
        }
        // The GIF goes into its own table through insertGif, so it shows on the GIF tab (index 2)
        // and not among the screenshots.
        File gif = MediaListsHost.gif("anim.gif");
        db.insertGif(Screenshot.getNewScreenshot("g0", gif.getName(), gif.getPath()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 1 is the screenshot list; videoTab selects it and idles, so the grid is laid
        // out before view holders are looked up.
        ScreenshotFragment shots = MediaListsHost.videoTab(home, 1);
        RecyclerView grid = shots.getBinding().mListView;
        grid.findViewHolderForAdapterPosition(3).itemView.performClick(); // header, then the third cell

        // getNextStartedActivity removes the intent it returns, so the later call for the GIF sees
        // only the GIF tap's intent. Adapter position 3 minus the one header gives image index 2.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("position", -1));
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, open).setup().get();
        ViewPager pager = browser.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getCurrentItem());
        // The title is 1-based: page index 2 of 3 images reads 3/3.
        assertEquals("3/3", ((TextView) browser.findViewById(R.id.textTitle)).getText().toString());
        // The first right-hand view opens a menu dialog, and its detail entry opens a second
        // dialog, which then becomes the latest one.
        browser.getRightView(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearDetail).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The details are checked against the third entry of the list the browser was given, the
        // image the pager shows. The expected size uses the app's own formatter, so the text
        // matches its rounding.
        File file = new File(((ImageBrowser) open.getParcelableExtra("image_browser")).getScreenshots().get(2).getPath());
        assertEquals("名称: " + file.getName(), ((TextView) info.findViewById(R.id.textName)).getText().toString());
        assertEquals("大小: " + FileUtils.renderFileSize(file.length()), ((TextView) info.findViewById(R.id.textSize)).getText().toString());

        // Paged back to the second image, then back to the list: the system hands the result to the
        // list and maps the return transition through the list screen's exit callback.
        pager.setCurrentItem(1);
        // Back from page 1 sets the browser's result. Robolectric does not deliver it, so the test
        // hands it to onActivityReenter itself.
        browser.onBackClick();
        home.onActivityReenter(Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // mExitTransitionListener is the private Activity field holding the exit shared-element
        // callback. Calling its onMapSharedElements with s1, the id of page 1's image, plays the
        // part of the return transition and must complete without throwing.
        Field exit = Activity.class.getDeclaredField("mExitTransitionListener");
        exit.setAccessible(true);
        ((SharedElementCallback) exit.get(home)).onMapSharedElements(new ArrayList<>(Collections.singletonList("s1")), new ArrayMap<String, View>());

        // Position 1 on the GIF tab is the first cell after the header.
        ScreenshotFragment gifs = MediaListsHost.videoTab(home, 2);
        gifs.getBinding().mListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent openGif = shadowOf(home).getNextStartedActivity();
        ImageBrowserActivity gifBrowser = Robolectric.buildActivity(ImageBrowserActivity.class, openGif).setup().get();
        ViewPager gifPager = gifBrowser.findViewById(R.id.mViewPager);
        // Decoding may finish after the page is shown, so the test idles until the page's drawable
        // is an AnimatedImageDrawable, then requires it to be running, not just decoded.
        assertTrue(ScreenCaptureHost.idleUntil(() -> ((ImageView) gifPager.getChildAt(0)).getDrawable() instanceof AnimatedImageDrawable));
        assertTrue(((AnimatedImageDrawable) ((ImageView) gifPager.getChildAt(0)).getDrawable()).isRunning());
    }

    /** Returned from the third image with no return transition run: the next tap, in a shorter day, maps its own cell. */
    @Test
    public void aTapAfterAReturnMapsTheTappedCell() throws Exception {
        DBManage db = DBManage.getDBManage(RuntimeEnvironment.getApplication());
        // Four screenshots. old is then moved to the previous day, giving today three cells and
        // yesterday one.
        for (String id : new String[]{"s0", "s1", "s2", "old"}) {
            File png = MediaListsHost.png("screenshot", id + ".png", 0xFF0000FF);
            db.insertScreenshot(Screenshot.getNewScreenshot(id, png.getName(), png.getPath()));
        }
        ContentValues day = new ContentValues();
        // 86,400,000 ms is 24 hours, so this writes yesterday's date in the yyyy-MM-dd pattern
        // into old's createDate.
        day.put("createDate", DateUtils.getDate(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd"));
        RecordDBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .update(DBManage.SCREENSHOT, day, "fileId=?", new String[]{"old"});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = MediaListsHost.<ScreenshotFragment>videoTab(home, 1).getBinding().mListView;
        // Position 1 is the first cell of today's section.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((ViewPager) browser.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // The test returns from page 2 but never runs the exit callback, so whatever the list kept
        // for that return is still there at the next tap.
        browser.onBackClick();
        home.onActivityReenter(Activity.RESULT_OK, shadowOf(browser).getResultIntent());

        grid.findViewHolderForAdapterPosition(5).itemView.performClick(); // yesterday's header, then its one cell
        // Layout: today's header is 0 with cells 1 to 3, and yesterday's header is 4 with its cell
        // at 5. The list is mutable, so the callback could rewrite it. Afterwards it must still
        // hold only old, the tapped cell's id, and not a name left from the earlier return.
        List<String> names = new ArrayList<>(Collections.singletonList("old"));
        Field exit = Activity.class.getDeclaredField("mExitTransitionListener");
        exit.setAccessible(true);
        ((SharedElementCallback) exit.get(home)).onMapSharedElements(names, new ArrayMap<String, View>());
        assertEquals(Collections.singletonList("old"), names);
    }
}
