// Stand-in for com.xiaomi.market.sdk.UpdateStatus (app-store update SDK, not served here).
package com.xiaomi.market.sdk;

public final class UpdateStatus {

    public static final int STATUS_NO_UPDATE = 1;

    private UpdateStatus() {
    }
}
