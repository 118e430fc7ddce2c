/*
 * Shared set-up for the DLNA tests: resetting the projection manager, waiting on the main looper,
 * opening the projection tab, and finding fragments, rows and boom buttons in view trees. Media is
 * backed by MediaRows, an in-memory SQLite provider that takes its table name from the URI's
 * second path segment. installMediaStore must run before addMedia, because addMedia's insert goes
 * through the content resolver to that provider.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldaren.projection.ProjectionScreenManage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nightonke.boommenu.BoomButtons.BoomButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** DLNA test set-up: a new process's ProjectionScreenManage, the projection tab, MediaStore rows. */
final class DlnaTestHost {

    /** Forgets the manager (device, listeners, search) as a new process would, then inits it as the app's start does. */
    static void resetProjection() throws Exception {
        // Clearing comes first so that init runs on the fresh instance that get returns
        // afterwards.
        MediaListsHost.clear(ProjectionScreenManage.class);
        ProjectionScreenManage.get().init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is fixed once, so the whole wait, not each loop, is limited to 10 s.
        long end = System.currentTimeMillis() + 10000;
        // Idling once before the first check lets work that is already posted count toward done.
        AppStart.idle(Duration.ZERO);
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The real 20 ms sleep lets time pass for work that does not run on the looper; the
            // looper is idled again before each check.
            Thread.sleep(20);
            AppStart.idle(Duration.ZERO);
        }
    }

    /** The home screen on its projection tab, as the bottom bar opens it. */
    static HomeActivity projectionTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve)).setSelectedItemId(R.id.menuProjection);
        AppStart.idle(Duration.ZERO);
        return home;
    }

    /**
     * Looks only at the child fragments of each top-level fragment, not at the top-level fragments
     * themselves, and throws AssertionError when none matches.
     */
    static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown child of list whose TextView textId reads text, or null. */
    static View row(ViewGroup list, int textId, String text) {
        // Only current children are searched, so a RecyclerView row that is not laid out is not
        // found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name != null && name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the first button of the open boom menu (0: cast). */
    static void tapFirstBoomButton() {
        firstBoomButton((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
    }

    private static View firstBoomButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: a BoomButton child is returned as is; otherwise its subtree is
            // searched, and the first hit in child order wins.
            View found = child instanceof BoomButton ? child : child instanceof ViewGroup ? firstBoomButton((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Writes a file and registers it in MediaStore as the media scanner would. */
    static File addMedia(Uri table, String folder, String name, int size, int fill) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder);
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast to byte wraps, e.g. with fill 1, index 255 gives 256, which is stored as 0.
            bytes[i] = (byte) (fill + i);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, size);
        // The URI is compared by identity with the video constant; any other table gets image/png.
        values.put(MediaStore.MediaColumns.MIME_TYPE, table == MediaStore.Video.Media.EXTERNAL_CONTENT_URI ? "video/mp4" : "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        return file;
    }

    /** Registers the host's media store: one SQLite table per kind of media (video, images). */
    static void installMediaStore() {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    public static class MediaRows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database that lives only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"video", "images"}) {
                // Each table has the MediaColumns names that addMedia fills, plus duration
                // (default 0), description and date_added.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                        + " mime_type TEXT, _size INTEGER, duration INTEGER DEFAULT 0, description TEXT, date_added INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI; SQLiteDatabase.insert returns -1 on failure,
            // which then becomes the appended id.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        /**
         * Only query and insert are backed; getType gives null, and delete and update change
         * nothing and report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
