/*
 * Checks the projection tab's DLNA search against StandInTv servers on loopback: only the two that
 * offer AVTransport reach the device list, in the order they were started.
 * ProjectionScreenManage's current device is first the first TV listed, then the tapped one, and
 * after a rebuilt tab the name saved in preferences. Every StandInTv made through start is kept in
 * tvs so tearDown closes it. DlnaTestHost.resetProjection runs before and after each test, and
 * again mid-test to act as a restart.
 */
package com.talsarix.mediaprojection;

import static com.talsarix.mediaprojection.DlnaTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.publics.prefs.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dlna.tv.StandInTv;

/** The projection tab finds the TVs on loopback, a tap picks one, and a later start reconnects to it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTabTest {
    /**
     * Every StandInTv made by start, in order; tearDown closes each one.
     */
    private final List<StandInTv> tvs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before the tab is built, so the search begins from the state resetProjection leaves
        // rather than a previous test's.
        DlnaTestHost.resetProjection();
    }

    @After
    public void tearDown() throws Exception {
        // @After runs even when the test failed, so these TVs are closed either way.
        for (StandInTv tv : tvs) {
            tv.close();
        }
        // Reset afterwards too, so the next test class does not inherit this test's picked device.
        DlnaTestHost.resetProjection();
    }

    @Test
    public void searchListsTheTvsATapPicksOneAndALaterSearchPicksTheSavedOne() throws Exception {
        // Answers first, so it is read (and skipped: no AVTransport) before the TVs are listed.
        StandInTv speaker = start("Kitchen Speaker", false);
        // The two TVs with AVTransport are started in this order, which is the order the list and
        // the first-found choice are checked against.
        start("Living Room TV", true);
        start("Bedroom TV", true);
        HomeActivity home = DlnaTestHost.projectionTab();
        ListView list = home.findViewById(R.id.mDeviceListView);
        // The search completes later, so the count is polled with waitUntil instead of being read
        // once.
        waitUntil("two TVs listed", () -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Living Room TV", "Bedroom TV"), names(list));
        // The speaker got exactly one request, its description fetch; nothing further was asked of
        // it.
        assertEquals(Arrays.asList("GET /description.xml"), speaker.received());
        // With no saved name the first TV found is taken.
        assertEquals("Living Room TV", currentName());

        // Tapping the body opens the device panel, checked visible on the next line.
        home.findViewById(R.id.linearProjectionScreenBody).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearDeviceList).getVisibility());
        // The panel starts its own search, so the list is awaited again before a row is tapped.
        waitUntil("the panel's search", () -> list.getAdapter().getCount() == 2);
        // Row 1 is the second TV listed, Bedroom TV; a fresh row view is built for the click.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Bedroom TV", currentName());
        assertEquals("已连接设备: Bedroom TV", ((TextView) home.findViewById(R.id.textDeviceName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.linearDeviceList).getVisibility());
        // The tapped name is stored under again_connection_device, which the restart below reads
        // back.
        assertEquals("Bedroom TV", PreferenceUtils.getPrefString(home, "again_connection_device", ""));

        // The app starts again: the saved name, not the first TV found, is taken.
        DlnaTestHost.resetProjection();
        // A new HomeActivity after the reset plays the part of a fresh app start.
        HomeActivity again = DlnaTestHost.projectionTab();
        // The saved device is applied only once the new search finds it, hence the wait.
        waitUntil("a TV set", () -> ProjectionScreenManage.get().isAddDevice());
        assertEquals("Bedroom TV", currentName());
        ListView againList = again.findViewById(R.id.mDeviceListView);
        // Choosing the saved TV does not narrow the list: both TVs are still shown.
        assertTrue(againList.getAdapter().getCount() == 2);
    }

    /**
     * Registers the TV in tvs so it is closed after the test.
     */
    private StandInTv start(String name, boolean avTransport) throws Exception {
        StandInTv tv = new StandInTv(name, avTransport);
        tvs.add(tv);
        return tv;
    }

    private static String currentName() {
        // Reads the friendly name from the device details the manager currently holds.
        return ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row for each position, so names come
            // from the adapter even for rows not on screen.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textName)).getText().toString());
        }
        return names;
    }
}
