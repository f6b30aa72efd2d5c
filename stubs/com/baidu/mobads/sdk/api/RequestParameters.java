// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        /**
         * Options are dropped here, while the real builder keeps them.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
