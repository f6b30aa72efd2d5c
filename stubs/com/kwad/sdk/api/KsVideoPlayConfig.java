// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean landscape;
    public boolean soundEnable = true;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.soundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
