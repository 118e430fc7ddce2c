// Stand-in for com.xiaomi.market.sdk.UpdateResponse (app-store update SDK, not served here): details
// of an available update. The stand-in never finds one, so it carries nothing.
package com.xiaomi.market.sdk;

public class UpdateResponse {
}
