/*
 * Tests the recordings list on page 0 of the video tab. Each recording is a 4096-byte file in the
 * record directory plus a database row; one row's createDate is moved to yesterday so the list
 * shows two day groups. Each group is a date header row followed by its recordings, newest day
 * first. Renaming through the row menu must rename both file and row, and deleting must remove the
 * file and, for a day's only recording, the whole day group. A second test detaches and reattaches
 * VideoFragment and checks its pager and list come back. newProcess runs before and after each
 * test, so every test starts from and leaves cleared state.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.db.DBManage;
import com.talsarix.db.RecordDBHelper;
import com.talsarix.entity.RecordScreen;
import com.talsarix.entity.RecordScreenItem;
import com.talsarix.fragments.RecordScreenFragment;
import com.talsarix.fragments.VideoFragment;
import com.talsarix.utils.DateUtils;
import com.talsarix.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Recordings of two days in two day groups, newest first; rename and delete from the row menu. */
@RunWith(RobolectricTestRunner.class)
public class RecordingListTest {

    @Before
    @After
    public void newProcess() throws Exception {
        MediaListsHost.newProcess();
    }

    @Test
    public void dayGroupsRenameAndDelete() throws Exception {
        DBManage db = DBManage.getDBManage(RuntimeEnvironment.getApplication());
        // Both rows are inserted now; the update below moves only a1 back a day.
        File old = record(db, "a1", "old.mp4");
        File today = record(db, "b2", "today.mp4");
        // The first one was recorded yesterday.
        String yesterday = DateUtils.getDate(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd");
        ContentValues day = new ContentValues();
        day.put("createDate", yesterday);
        // A direct update on the helper's database changes only the row with fileId a1.
        RecordDBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .update(DBManage.RECORD_SCREEN, day, "fileId=?", new String[]{"a1"});

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecordScreenFragment fragment = MediaListsHost.videoTab(home, 0);
        RecyclerView list = fragment.getBinding().mListView;
        // Headers and recordings share adapter positions: 0 is today's header, 1 today's
        // recording, 2 yesterday's header, 3 yesterday's recording.
        assertEquals(DateUtils.getDate(new Date(), "yyyy-MM-dd"), text(list, 0, R.id.textName));
        assertEquals("today", text(list, 1, R.id.textName));
        assertEquals(yesterday, text(list, 2, R.id.textName));
        assertEquals("old", text(list, 3, R.id.textName));

        // Row 3 is old.mp4; menu item 0 is rename.
        menu(list, 3, 0); // rename
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(rename.getWindow().getDecorView(), EditText.class)).setText("clip");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work the positive button queued before the file and row are checked.
        AppStart.idle(Duration.ZERO);
        // The rename keeps the folder and the .mp4 extension: old.mp4 becomes clip.mp4 beside it.
        File clip = new File(old.getParent(), "clip.mp4");
        assertFalse(old.exists());
        assertTrue(clip.exists());
        // Group 1 of queryVideoList is yesterday's, matching the order the list shows.
        RecordScreen row = db.queryVideoList().get(1).getRecordScreenList().get(0);
        assertEquals("clip", row.getName());
        assertEquals(clip.getPath(), row.getPath());
        // The row on screen shows the new name without the list being rebuilt.
        assertEquals("clip", text(list, 3, R.id.textName));

        // Row 1 is today.mp4; menu item 1 is delete, confirmed by the dialog's positive button.
        menu(list, 1, 1); // delete
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ZERO);
        assertFalse(today.exists());
        List<RecordScreenItem<RecordScreen>> days = db.queryVideoList();
        // Deleting the day's only recording drops that day group, so a1's group is all that
        // remains.
        assertEquals(1, days.size());
        assertEquals("a1", days.get(0).getRecordScreenList().get(0).getFileId());
    }

    @Test
    public void aRecreatedTabViewShowsItsThreePagesAndTheRecordings() throws Exception {
        // One recording, kept.mp4, so the rebuilt list has a row to show.
        record(DBManage.getDBManage(RuntimeEnvironment.getApplication()), "c3", "kept.mp4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager manager = home.getSupportFragmentManager();
        VideoFragment tab = (VideoFragment) manager.getFragments().get(0);
        // Detach then attach destroys and recreates the fragment's view while keeping the
        // fragment; commitNow applies each step at once.
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        // The rebuilt pager must still have its three pages.
        assertEquals(3, tab.getBinding().mViewPager.getAdapter().getCount());
        RecyclerView list = MediaListsHost.<RecordScreenFragment>videoTab(home, 0).getBinding().mListView;
        // Position 1 follows today's date header, so it is the recording's row.
        assertEquals("kept", text(list, 1, R.id.textName));
    }

    private static File record(DBManage db, String id, String name) throws Exception {
        // The file goes in the directory FileUtils.getSystemDir("record") returns, so its path
        // matches what the app lists.
        File file = new File(FileUtils.getSystemDir("record"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 4096 zero bytes, so the file exists and is not empty.
            out.write(new byte[4096]);
        }
        RecordScreen recordScreen = new RecordScreen();
        recordScreen.setFileId(id);
        recordScreen.setName(name);
        recordScreen.setPath(file.getPath());
        db.insertRecordScreen(recordScreen);
        return file;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads the TextView with the given id in the row bound at that adapter position.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and taps its item (rename, delete, share). */
    private static void menu(RecyclerView list, int position, int item) {
        // Tapping imageMore opens the row's popup menu, which the looper then shows.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageMore).performClick();
        AppStart.idle(Duration.ZERO);
        // The menu entries are the first ListView inside the application's latest popup window.
        ListView items = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // A click by position alone; no row view is needed.
        items.performItemClick(null, item, 0);
        AppStart.idle(Duration.ZERO);
    }

    /**
     * Depth-first search returning the first view of the type in pre-order, or null when there is
     * none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
