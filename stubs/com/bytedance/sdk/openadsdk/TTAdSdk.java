// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (ad SDK, not served here). The stand-in needs no
// start-up work, so its one manager is usable whether or not init ran.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return sAdManager;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
