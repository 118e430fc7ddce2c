/*
 * Checks the home screen's bottom navigation and its record button. Every tab check goes through
 * assertShown, which idles the looper and then requires exactly one non-hidden fragment, of the
 * expected class, together with the matching title text. The tests cover each tab and the empty
 * item, recreation after a tab was chosen, and that the record button starts an activity for
 * result with request code 101 whose component name contains MediaProjection.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talsarix.fragments.LookLookFragment;
import com.talsarix.fragments.PersonCenterFragment;
import com.talsarix.fragments.ProjectionScreenFragment;
import com.talsarix.fragments.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The bottom tabs swap the fragments; the record button asks for the capture grant. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsFragment() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.bnve);
        assertShown(home, VideoFragment.class, "录屏");
        bar.setSelectedItemId(R.id.menuProjection);
        assertShown(home, ProjectionScreenFragment.class, "投屏");
        bar.setSelectedItemId(R.id.menuKanKan);
        assertShown(home, LookLookFragment.class, "随便看看");
        bar.setSelectedItemId(R.id.menuMy);
        assertShown(home, PersonCenterFragment.class, "个人中心");
        // Selecting the empty item must not change the selection; menuMy stays selected.
        bar.setSelectedItemId(R.id.menuEmpty);
        assertEquals(R.id.menuMy, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.menuRecord);
        // Returning to the record tab must show VideoFragment again, with only one fragment
        // unhidden.
        assertShown(home, VideoFragment.class, "录屏");
    }

    /** A recreated home (e.g. after a rotation) takes up its restored tabs: each tab still shows one fragment. */
    @Test
    public void aRecreatedHomeShowsOneFragmentPerTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bnve)).setSelectedItemId(R.id.menuMy);
        // After recreation the home opens on its first tab, VideoFragment, even though menuMy was
        // selected before.
        controller.recreate();
        assertShown(controller.get(), VideoFragment.class, "录屏");
        ((BottomNavigationView) controller.get().findViewById(R.id.bnve)).setSelectedItemId(R.id.menuMy);
        assertShown(controller.get(), PersonCenterFragment.class, "个人中心");
    }

    @Test
    public void recordButtonAsksForTheCaptureGrant() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        Intent capture = request.intent;
        // The class name is also the failure message, so a wrong target is shown when the check
        // fails.
        assertTrue(capture.getComponent().getClassName(), capture.getComponent().getClassName().contains("MediaProjection"));
    }

    private static void assertShown(HomeActivity home, Class<? extends Fragment> type, String title) {
        // Idling first lets pending fragment transactions commit before the hidden states are
        // counted.
        AppStart.idle(Duration.ZERO);
        int shown = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown++;
                assertEquals(type, fragment.getClass());
            }
        }
        // Exactly one fragment must be unhidden; none or two both fail.
        assertEquals(1, shown);
        assertEquals(title, ((TextView) home.findViewById(R.id.textTitle)).getText().toString());
    }
}
