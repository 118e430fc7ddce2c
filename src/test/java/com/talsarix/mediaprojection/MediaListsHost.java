/*
 * Shared test set-up for the app's media screens. It resets the app's static singletons between
 * tests, writes image files into the app's folders, switches the home screen's media tabs and
 * finds views in floating windows. newProcess relies on clear, which nulls the static fields whose
 * type is their own declaring class. png and gif create files that tests then register in the
 * database. videoTab and floating are only useful once an activity or window is already shown.
 */
package com.talsarix.mediaprojection;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsarix.adapter.TabPagerAdapter;
import com.talsarix.db.RecordDBHelper;
import com.talsarix.fragments.VideoFragment;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.utils.FileUtils;
import com.talsarix.window.HintWindowManage;
import com.talsarix.window.LookFileWindowManage;
import com.talsarix.window.RecordScreenWindowManage;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Base64;


/** Host set-up shared by the list, browser, doodle, preview-window and player tests. */
final class MediaListsHost {
    /** Two 1x1 frames (red, then blue), 100 ms each, looping. */
    private static final String GIF = "R0lGODlhAQABAIAAAP8AAAAA/yH/C05FVFNDQVBFMi4wAwEAAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw==";

    /** Drops the app's singletons (and the default event bus) as a new process would have none. */
    static void newProcess() throws Exception {
        clear(RecordDBHelper.class, RecordScreenManage.class, LookFileWindowManage.class, HintWindowManage.class,
                RecordScreenWindowManage.class, EventBus.class);
    }

    /**
     * Only static fields whose declared type is exactly the class itself, such as a singleton
     * instance, are nulled; other statics keep their values. For EventBus this drops the default
     * bus, so subscribers from one test are gone in the next.
     */
    static void clear(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** A solid-colour PNG in the app's folder of that kind. */
    static File png(String folder, String name, int color) throws Exception {
        // getSystemDir picks the app's folder for that kind, such as screenshot or gif.
        File file = new File(FileUtils.getSystemDir(folder), name);
        // 100 by 100 pixels filled with the given ARGB colour. PNG is lossless, so the quality
        // argument of 100 does not change the pixels.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File gif(String name) throws Exception {
        File file = new File(FileUtils.getSystemDir("gif"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The fixed Base64 payload is decoded and written out as the file's bytes.
            out.write(Base64.getDecoder().decode(GIF));
        }
        return file;
    }

    /** Shows page index of the home screen's recordings / screenshots / GIFs tabs. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T videoTab(HomeActivity home, int index) {
        // The last VideoFragment in the manager's list is used. The tab changes without smooth
        // scrolling, and the looper is idled so the page fragment exists before the adapter
        // returns it.
        VideoFragment video = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                video = (VideoFragment) fragment;
            }
        }
        video.getBinding().mViewPager.setCurrentItem(index, false);
        AppStart.idle(Duration.ZERO);
        return (T) ((TabPagerAdapter) video.getBinding().mViewPager.getAdapter()).getItem(index);
    }

    /** The view with that id in the floating windows now shown. */
    static View floating(int id) {
        Application app = RuntimeEnvironment.getApplication();
        // Each view Robolectric records as added to the window manager is searched in turn, and
        // the first one containing the id supplies the view. The error names the id's resource
        // entry.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        throw new AssertionError("no window shows " + app.getResources().getResourceEntryName(id));
    }
}
