package com.talsarix.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Screen size and WiFi facts of the device.
 */
public class AndroidDevices {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Name of the connected WiFi network without the quotes the platform adds, or "" when none.
     */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null || wifiManager.getConnectionInfo().getSSID() == null) {
            return "";
        }
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }
}
