// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public void init() {
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String name) {
            return this;
        }

        public Builder setAppsid(String appSid) {
            return this;
        }

        public Builder setWXAppid(String wxAppId) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
