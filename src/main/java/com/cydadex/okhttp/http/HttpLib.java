package com.cydadex.okhttp.http;

import android.content.Context;

/**
 * Holds the application context the library reads its strings and cache folder from.
 */
public class HttpLib {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
