/*
 * Reads the screen width in pixels from the display metrics of a context's resources.
 */
package com.cydadex.csj.utils;

import android.content.Context;

public class AndroidDevices {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
