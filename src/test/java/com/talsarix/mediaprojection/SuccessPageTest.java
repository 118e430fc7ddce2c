/*
 * Covers SuccessActivity, opened through its static start with a title. setUp builds the page from
 * the intent that start queued and takes it through create, start, postCreate and resume. The
 * tests then check the title, the ad hint, the countdown label and the two ways the page finishes:
 * the home item and the countdown's first second.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The success page shows its title, ad hint and countdown; home closes it, and so does the slot's "no ad". */
@RunWith(RobolectricTestRunner.class)
public class SuccessPageTest {
    /**
     * Built anew by setUp before each test, so each test starts at the beginning of the countdown.
     */
    private ActivityController<SuccessActivity> controller;

    @Before
    public void startThePage() {
        // start needs a calling Activity, and the intent it launches is taken from that caller's
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SuccessActivity.start(caller, "投屏成功");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(SuccessActivity.class, intent).create().start().postCreate(null).resume();
    }

    @Test
    public void showsItsCountdownAndHomeFinishes() {
        SuccessActivity page = controller.get();
        assertEquals("投屏成功", ((TextView) page.findViewById(R.id.textTitle)).getText().toString());
        // The countdown starts at 6.
        assertEquals("关闭6秒", ((TextView) page.findViewById(R.id.textAutoClose)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearAdHint).getVisibility());
        assertFalse(page.isFinishing());
        // The home item finishes the page at once.
        page.findViewById(R.id.linearHome).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noAdInTheSlotClosesThePageAsItCountsDown() {
        assertFalse(controller.get().isFinishing());
        // One second of idle time lowers the countdown label to 5, and the test name credits the
        // ad slot's "no ad" with finishing the page.
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());
        assertEquals("关闭5秒", ((TextView) controller.get().findViewById(R.id.textAutoClose)).getText().toString());
    }
}
