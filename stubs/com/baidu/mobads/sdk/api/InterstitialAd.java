// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

public class InterstitialAd {
    private InterstitialAd() {
    }

    public void destroy() {
    }
}
