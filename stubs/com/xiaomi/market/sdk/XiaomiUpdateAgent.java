// Stand-in for com.xiaomi.market.sdk.XiaomiUpdateAgent (app-store update SDK, not served here).
// There is no store behind it: every check answers "no update", posted on the main looper.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class XiaomiUpdateAgent {

    private static XiaomiUpdateListener sUpdateListener;

    private XiaomiUpdateAgent() {
    }

    public static void setUpdateListener(XiaomiUpdateListener listener) {
        sUpdateListener = listener;
    }

    /**
     * With no update ever found there is no dialog to pop up.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    /**
     * The check needs no network, so the Wi-Fi restriction changes nothing.
     */
    public static void setCheckUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
        final XiaomiUpdateListener listener = sUpdateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(UpdateStatus.STATUS_NO_UPDATE, null);
            }
        });
    }
}
