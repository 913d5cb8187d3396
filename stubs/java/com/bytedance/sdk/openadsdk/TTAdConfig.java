// Stands in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served here; this is not
// that SDK, only the members the app calls, serving plain 广告 ads (none for an empty code id).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
