/*
 * Fills the MediaStore through DlnaTestHost, opens the image album list on the projection tab and
 * follows an album into LocalImageActivity. The first test taps an image before and after a
 * StandInTv is found. With no device, the tap opens the device-picker dialog. With one, it starts
 * ImageBrowserActivity, which sends the image to the TV. The second test drives the album grid
 * with FileUpdate events on the default EventBus. Projection state is reset around each test, and
 * any TV a test made is closed.
 */
package com.talsarix.mediaprojection;

import static com.talsarix.mediaprojection.DlnaTestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaren.projection.ProjectionScreenManage;
import com.talsarix.entity.LocalImage;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.fragments.LocalImageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import dlna.tv.StandInTv;

/** An album's image tap opens the device dialog with no TV, and with the TV the browser casts it. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageCastTest {
    /**
     * Null unless the test creates a TV; tearDown closes it so it does not outlive the test.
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
    public void withoutATvTheDialogOpensAndWithItTheImageIsCast() throws Exception {
        // Two images in one folder give one album row with two grid cells.
        DlnaTestHost.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Album", "a.png", 300, 1);
        DlnaTestHost.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Album", "b.png", 400, 2);
        HomeActivity home = DlnaTestHost.projectionTab();
        RecyclerView albums = DlnaTestHost.fragment(home, LocalImageFragment.class).getView().findViewById(R.id.mListView);
        assertEquals(1, albums.getChildCount());
        DlnaTestHost.row(albums, R.id.textFolderName, "Album").findViewById(R.id.linearItem).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        LocalImageActivity album = Robolectric.buildActivity(LocalImageActivity.class, open).setup().visible().get();
        GridView grid = album.findViewById(R.id.mListView);
        assertEquals(2, grid.getChildCount());

        // With no device added yet, tapping cell 1 opens the device dialog instead of the browser.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.mDeviceListView));
        // textColse closes the dialog. It must be gone before the TV appears, so the next tap is
        // checked on its own.
        dialog.findViewById(R.id.textColse).performClick();
        assertFalse(dialog.isShowing());

        // The TV is created only now, and the search button on home makes the projection manager
        // find it; the wait ends once isAddDevice reports a device.
        tv = new StandInTv("Living Room TV", true);
        home.findViewById(R.id.linearSearchDevice).performClick();
        waitUntil("the TV set", () -> ProjectionScreenManage.get().isAddDevice());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent browse = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        // Setting up the browser is what casts. The TV must fetch exactly the bytes of grid item
        // 1, the cell that was tapped.
        Robolectric.buildActivity(ImageBrowserActivity.class, browse).setup();
        File tapped = new File(((LocalImage) grid.getAdapter().getItem(1)).getPath());
        assertArrayEquals(Files.readAllBytes(tapped.toPath()), tv.awaitFetched(10000));
    }

    /**
     * Every image of an open album is deleted and one comes back: the image updates show the album empty, then with it,
     * and never the images of a folder whose name starts the same way.
     */
    @Test
    public void anEmptiedAlbumFollowsLaterUpdates() throws Exception {
        // Album holds one image and Album2 another. Album is a prefix of Album2, so the count of 1
        // below holds only if Album2's c.png is kept out.
        File only = DlnaTestHost.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Album", "a.png", 300, 1);
        DlnaTestHost.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Album2", "c.png", 300, 3);
        HomeActivity home = DlnaTestHost.projectionTab();
        RecyclerView albums = DlnaTestHost.fragment(home, LocalImageFragment.class).getView().findViewById(R.id.mListView);
        DlnaTestHost.row(albums, R.id.textFolderName, "Album").findViewById(R.id.linearItem).performClick();
        LocalImageActivity album = Robolectric.buildActivity(LocalImageActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // Deleting the album's only file and posting UPDATE_FILE must leave the open grid with
        // zero cells rather than its old list.
        assertTrue(only.delete());
        EventBus.getDefault().post(new FileUpdate(FileUpdate.UPDATE_FILE));
        assertEquals(0, ((GridView) album.findViewById(R.id.mListView)).getAdapter().getCount());
        // Writing 300 bytes back at the same path and posting again must bring the count to 1:
        // a.png, not Album2's c.png as well.
        Files.write(only.toPath(), new byte[300]);
        EventBus.getDefault().post(new FileUpdate(FileUpdate.UPDATE_FILE));
        assertEquals(1, ((GridView) album.findViewById(R.id.mListView)).getAdapter().getCount());
    }
}
