// Stand-in for com.xiaomi.market.sdk.XiaomiUpdateListener (app-store update SDK, not served here).
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
