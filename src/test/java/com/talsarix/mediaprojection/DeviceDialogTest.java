/*
 * Tests the DLNA device-picker dialog, using StandInTv objects as the TVs it finds. The first test
 * adds two videos to a Trips folder and opens the projection tab; a saved old device name lets
 * that tab's search list both TVs without choosing either. It then goes from the folder list to
 * the video list, taps cast in the boom menu and picks the second TV in the dialog. It checks the
 * chosen device, the bytes that TV fetched, and that SuccessActivity is started. The second test
 * shows, dismisses and reshows one dialog and expects the new search to list a TV created in
 * between.
 */
package com.talsarix.mediaprojection;

import static com.talsarix.mediaprojection.DlnaTestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.publics.prefs.PreferenceUtils;
import com.talsarix.dialogs.ProjectionScreenDeviceDialog;
import com.talsarix.fragments.LocalVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import dlna.tv.StandInTv;

/** In a video folder with no TV set, menu 0 opens the device dialog; its pick sets the TV and casts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDialogTest {
    /**
     * The TVs are kept in fields so tearDown can close them even when an assertion fails partway
     * through a test.
     */
    private StandInTv livingRoom;
    private StandInTv bedroom;

    @Before
    public void setUp() throws Exception {
        DlnaTestHost.resetProjection();
        DlnaTestHost.installMediaStore();
    }

    @After
    public void tearDown() throws Exception {
        // A field stays null when the test did not create that TV; the second test creates only
        // livingRoom.
        if (livingRoom != null) {
            livingRoom.close();
        }
        if (bedroom != null) {
            bedroom.close();
        }
        // The manager is reset again after the test, so the devices and listeners this test set
        // are not left for the next one.
        DlnaTestHost.resetProjection();
    }

    @Test
    public void thePickSetsTheDeviceAndTheCallbackCasts() throws Exception {
        // Different sizes and fill values give different byte patterns (trip1 starts 1,2,3…; trip2
        // starts 2,3,4…), so the byte comparison tells which file was cast.
        DlnaTestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trips", "trip1.mp4", 3000, 1);
        File trip2 = DlnaTestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trips", "trip2.mp4", 4000, 2);
        livingRoom = new StandInTv("Living Room TV", true);
        bedroom = new StandInTv("Bedroom TV", true);
        // An earlier run saved another TV's name, so the tab's search lists these but sets neither.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "again_connection_device", "Old TV");
        HomeActivity home = DlnaTestHost.projectionTab();
        ListView tabList = home.findViewById(R.id.mDeviceListView);
        waitUntil("two TVs in the tab", () -> tabList.getAdapter().getCount() == 2);
        // No device has been set by the tab, so the cast tap below must go through the picker
        // dialog.
        assertFalse(ProjectionScreenManage.get().isAddDevice());
        RecyclerView folders = DlnaTestHost.fragment(home, LocalVideoFragment.class).getView().findViewById(R.id.mListView);
        DlnaTestHost.row(folders, R.id.textName, "Trips").findViewById(R.id.linearItem).performClick();
        // The folder row starts LocalVideoActivity; the activity is built from the intent that the
        // shadow recorded.
        LocalVideoActivity folder = Robolectric.buildActivity(LocalVideoActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView videos = folder.findViewById(R.id.mListView);
        DlnaTestHost.row(videos, R.id.textName, "trip2.mp4").findViewById(R.id.linearItem).performClick();
        DlnaTestHost.tapFirstBoomButton();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.mDeviceListView);
        waitUntil("two TVs in the dialog", () -> list.getAdapter().getCount() == 2);
        // Position 1 is the second row, which the assertions below expect to be Bedroom TV.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("Bedroom TV", ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName());
        // Waits up to 10 s for the TV to fetch the cast file, then compares the fetched bytes with
        // trip2's file.
        assertArrayEquals(Files.readAllBytes(trip2.toPath()), bedroom.awaitFetched(10000));
        // The other TV must not have been given any URI.
        assertNull(livingRoom.uri());
        assertEquals(SuccessActivity.class.getName(), shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
    }

    /** A dialog shown again after a dismiss lists the TVs its new search finds. */
    @Test
    public void aReshownDialogListsItsSearch() throws Exception {
        ProjectionScreenDeviceDialog picker = new ProjectionScreenDeviceDialog(Robolectric.buildActivity(HomeActivity.class).setup().get());
        picker.show();
        picker.dismiss();
        // Idling after the dismiss and only then creating the TV means the TV can appear only
        // through the search started by the second show.
        AppStart.idle(Duration.ZERO);
        livingRoom = new StandInTv("Living Room TV", true);
        picker.show();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.mDeviceListView);
        waitUntil("the TV in the dialog", () -> list.getAdapter().getCount() == 1);
    }
}
