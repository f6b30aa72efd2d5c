// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public String customData;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        /**
         * The id is dropped here; the SDK passes it on for verification.
         */
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String data) {
            options.customData = data;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
