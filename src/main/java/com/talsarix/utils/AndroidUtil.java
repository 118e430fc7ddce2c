/*
 * Compares the running API level with fixed platform version codes. Each method returns true on
 * that version and on any later one.
 */
package com.talsarix.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class AndroidUtil {

    public static boolean isLolliPopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean IsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * O_MR1 comes after O, so whenever IsOMR1 is true, IsO is true as well.
     */
    public static boolean IsOMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    public static boolean IsP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
