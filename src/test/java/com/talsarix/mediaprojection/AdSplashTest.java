/*
 * Starts the launch activity from the launcher intent after
 * RecordScreenHost.grantRecordPermissions, with ads enabled, then advances the main looper. After
 * 3 seconds HomeActivity has been started, the launch activity is finishing and the ad container
 * holds no view; 5 more seconds bring no second start.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.cydadex.csj.AdManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** With ads on, the launch screen's splash load answers "no ad" and hands on to home once. */
@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {

    @Test
    public void noAdHandsOnToHomeOnce() {
        RecordScreenHost.grantRecordPermissions();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, AppStart.getLauncherIntent()).setup().get();
        assertTrue(AdManage.getAdManage().isShowAd());
        AppStart.idle(Duration.ofSeconds(3));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertEquals(0, ((ViewGroup) launch.findViewById(R.id.linearAdSplash)).getChildCount());
        AppStart.idle(Duration.ofSeconds(5));
        // getNextStartedActivity removes what it returns, so only a second home start would show
        // up here.
        assertNull("home is started once", shadowOf(launch).getNextStartedActivity());
    }
}
