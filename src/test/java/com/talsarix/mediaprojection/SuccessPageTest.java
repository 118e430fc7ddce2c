package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J24: the success page shows its title and counts down, the ad slot answering "no ad"; home closes it. */
@RunWith(RobolectricTestRunner.class)
public class SuccessPageTest {

    @Test
    public void countsDownAndHomeFinishes() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SuccessActivity.start(caller, "投屏成功");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        assertEquals("投屏成功", ((TextView) page.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("关闭6秒", ((TextView) page.findViewById(R.id.textAutoClose)).getText().toString());
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals("关闭5秒", ((TextView) page.findViewById(R.id.textAutoClose)).getText().toString());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.linearHome).performClick();
        assertTrue(page.isFinishing());
    }
}
