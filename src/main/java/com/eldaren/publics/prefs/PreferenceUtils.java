/*
 * Reads and writes app settings in one private SharedPreferences file. Each call opens that file
 * through getPreferences, so callers may pass any Context and the class keeps no state of its own.
 */
package com.eldaren.publics.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value settings in one private preferences file.
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "app_preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, final String defaultValue) {
        // When the key is absent, defaultValue comes back unchanged; the stored file is not
        // touched.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, final String value) {
        // commit writes to disk synchronously, so the calling thread waits until the write is
        // done; its boolean result is not returned to the caller.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key, final boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, final boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void setPrefInt(Context context, String key, final int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }
}
