/*
 * Reads and writes screen-recording settings in one app-private SharedPreferences file, with a
 * static getter and setter for each of string, boolean, int, float and long, plus a presence check
 * and a wipe. Each method opens the file by the same name on every call, and each key is the
 * name() of a VideoOption constant, so the enum lists every key used. Writes go through commit(),
 * so the data is saved before a setter returns.
 */
package com.eldaren.publics.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoSettingPreferenceUtils {
    /**
     * 录屏设置
     */
    private static final String RECORD_SCREEN_OPTION = "video_option";

    public static String getPrefString(Context context, VideoOption key,
                                       final String defaultValue) {
        // Only this app can read the file.
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        // E.g. VideoOption.width is stored under the key "width"; renaming a constant leaves
        // values saved under the old name unreachable.
        return settings.getString(key.name(), defaultValue);
    }

    public static void setPrefString(Context context, VideoOption key,
                                     final String value) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        // commit() runs the write on the calling thread; its boolean success result is not passed
        // back to the caller.
        settings.edit().putString(key.name(), value).commit();
    }

    public static boolean getPrefBoolean(Context context, VideoOption key,
                                         final boolean defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        // If the key holds another type, such as a string from setPrefString, SharedPreferences
        // throws ClassCastException instead of returning the default.
        return settings.getBoolean(key.name(), defaultValue);
    }

    public static boolean hasKey(Context context, VideoOption key) {

        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        // Tells an unset option apart from one saved with the same value as a getter's default.
        return settings.contains(key.name());
    }

    public static void setPrefBoolean(Context context, VideoOption key,
                                      final boolean value) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        settings.edit().putBoolean(key.name(), value).commit();
    }

    public static void setPrefInt(Context context, VideoOption key, final int value) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        settings.edit().putInt(key.name(), value).commit();
    }

    public static int getPrefInt(Context context, VideoOption key, final int defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        // Int and long are distinct stored types, so a value saved with setPrefInt cannot be read
        // back with getPrefLong.
        return settings.getInt(key.name(), defaultValue);
    }

    public static void setPrefFloat(Context context, VideoOption key, final float value) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        settings.edit().putFloat(key.name(), value).commit();
    }

    public static float getPrefFloat(Context context, VideoOption key, final float defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        return settings.getFloat(key.name(), defaultValue);
    }

    public static void setPrefLong(Context context, VideoOption key, final long value) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        settings.edit().putLong(key.name(), value).commit();
    }

    public static long getPrefLong(Context context, VideoOption key, final long defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE);
        return settings.getLong(key.name(), defaultValue);
    }

    /**
     * 清空preference
     *
     * @param context
     */
    public static void clearPreference(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RECORD_SCREEN_OPTION, Context.MODE_PRIVATE).edit();
        // Removes every key in this file only; the app's other preference files are untouched.
        editor.clear();
        editor.commit();
    }

    public enum VideoOption {
        width, hight, bit, oritentation, rate, audio, image_gif, lock_screen, call_pause
    }
}
