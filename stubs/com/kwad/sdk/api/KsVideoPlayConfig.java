// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        /**
         * Ignored here; the real SDK applies the setting.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
