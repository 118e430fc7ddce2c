/*
 * Fills the MediaStore with videos and checks the projection tab's video list. A folder with
 * several videos shows as one row with a count, while a folder with one video shows as that file
 * with its boom menu. The first test starts a StandInTv before home is built so the device is
 * found, then casts through the first boom button. It checks the TV's requests, the fetched bytes
 * and the success screen. The second test inserts MediaStore rows directly, with sizes whose sum
 * passes the int range.
 */
package com.talsarix.mediaprojection;

import static com.talsarix.mediaprojection.DlnaTestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaren.projection.ProjectionScreenManage;
import com.talsarix.fragments.LocalVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import dlna.tv.StandInTv;

/** MediaStore videos grouped by folder; boom menu 0 on a single video casts it to the TV. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoCastTest {
    /**
     * Null unless the test creates a TV; tearDown closes it after each test.
     */
    private StandInTv tv;

    @Before
    public void setUp() throws Exception {
        DlnaTestHost.resetProjection();
        DlnaTestHost.installMediaStore();
    }

    @After
    public void tearDown() throws Exception {
        if (tv != null) {
            tv.close();
        }
        DlnaTestHost.resetProjection();
    }

    @Test
    public void aFolderIsOneRowAndMenu0CastsASingleVideo() throws Exception {
        DlnaTestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trips", "trip1.mp4", 3000, 1);
        DlnaTestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trips", "trip2.mp4", 4000, 2);
        File clip = DlnaTestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Clips", "clip.mp4", 5000, 3);
        // The TV exists before home is built, so the wait below only has to cover discovery.
        tv = new StandInTv("Living Room TV", true);
        HomeActivity home = DlnaTestHost.projectionTab();
        waitUntil("the TV set", () -> ProjectionScreenManage.get().isAddDevice());

        RecyclerView list = DlnaTestHost.fragment(home, LocalVideoFragment.class).getView().findViewById(R.id.mListView);
        // Three videos in two folders, Trips with two and Clips with one, give two rows.
        assertEquals(2, list.getChildCount());
        View folder = DlnaTestHost.row(list, R.id.textName, "Trips");
        // The multi-video row shows its count and hides the boom menu; the single-video row is
        // named after its file, shows the menu and hides the count.
        assertEquals("2个视频", ((TextView) folder.findViewById(R.id.textNum)).getText().toString());
        assertEquals(View.GONE, folder.findViewById(R.id.bmb2).getVisibility());
        View file = DlnaTestHost.row(list, R.id.textName, "clip.mp4");
        assertEquals(View.VISIBLE, file.findViewById(R.id.bmb2).getVisibility());
        assertEquals(View.GONE, file.findViewById(R.id.textNum).getVisibility());

        file.findViewById(R.id.linearItem).performClick();
        // Clicking the row opens the boom menu, and its first button is the cast action, menu 0.
        DlnaTestHost.tapFirstBoomButton();
        assertArrayEquals(Files.readAllBytes(clip.toPath()), tv.awaitFetched(10000));
        // Entries 1 to 3 of the TV's log must be the URI set, the play command and the fetch of
        // that URI, in that order; entry 0 is not checked.
        assertEquals(Arrays.asList("SetAVTransportURI", "Play", "fetched " + tv.uri()), tv.received().subList(1, 4));
        assertEquals(SuccessActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFolderOfRecordingsOver2GbShowsItsTotalSize() throws Exception {
        for (String name : new String[]{"long1.mp4", "long2.mp4"}) {
            ContentValues values = new ContentValues();
            // Only MediaStore rows are written. DATA puts both under a Long folder in the app's
            // external files dir, and SIZE gives each 1,500,000,000 bytes.
            values.put(MediaStore.MediaColumns.DATA, new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Long/" + name).getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.SIZE, 1500000000L);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        HomeActivity home = DlnaTestHost.projectionTab();
        RecyclerView list = DlnaTestHost.fragment(home, LocalVideoFragment.class).getView().findViewById(R.id.mListView);
        View folder = DlnaTestHost.row(list, R.id.textName, "Long");
        // The sum, 3,000,000,000 bytes, is past Integer.MAX_VALUE (2,147,483,647); divided by
        // 1024³ it is about 2.794, shown as 2.79GB.
        assertEquals("大小: 2.79GB", ((TextView) folder.findViewById(R.id.textFileSize)).getText().toString());
    }
}
