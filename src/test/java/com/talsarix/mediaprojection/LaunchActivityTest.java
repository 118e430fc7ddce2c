/*
 * Builds LaunchActivity under Robolectric, answers its privacy dialog, and checks whether and when
 * it moves on to HomeActivity. AppStart drives the main looper and grants the permissions the
 * activity requested.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Privacy consent, runtime permissions, the failed splash ad, then home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void agreeAndGrantReachesHome() {
        // Built with the launcher intent, as the system would start it; the privacy dialog is
        // already showing after setup.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, AppStart.getLauncherIntent()).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_agree).performClick();
        AppStart.idle(Duration.ZERO);
        assertFalse(privacy.isShowing());
        AppStart.grantRequestedPermissions(launch);
        AppStart.idle(Duration.ofMillis(500));
        // Nothing has started 500 ms after the grant, but HomeActivity has by 2.5 s, so the delay
        // before home falls between the two.
        assertNull("home waits out the delay", shadowOf(launch).getNextStartedActivity());
        AppStart.idle(Duration.ofSeconds(2));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void disagreeFinishesTheLaunchScreen() {
        // Declining must finish the screen without starting any activity, even after two seconds
        // of idling.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        AppStart.idle(Duration.ofSeconds(2));
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }
}
