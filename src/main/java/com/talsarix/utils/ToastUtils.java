/*
 * The short and long variants both funnel into one private method that queues the toast on the
 * main looper.
 */
package com.talsarix.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talsarix.mediaprojection.MediaProjectionApplication;

/**
 * Toasts over the application context, posted to the main thread so any thread may call.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI thread
     * in the order they were made.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context rather than an activity. The caller has already
                // returned by the time this runs.
                Toast.makeText(MediaProjectionApplication.getApp(), text, duration).show();
            }
        });
    }
}
