// Stand-in for com.bytedance.sdk.openadsdk.TTAdConfig (ad SDK, not served here): the SDK's start settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String mAppId;
    private String mAppName;

    private TTAdConfig() {
    }

    public static class Builder {

        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public TTAdConfig build() {
            // Returns the builder's own config, unlike the SDK, which builds a new one.
            return mConfig;
        }
    }
}
