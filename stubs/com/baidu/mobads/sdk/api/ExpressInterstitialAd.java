// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.PlainAd;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> l.onNoAd(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            l.onADLoaded();
        }, l::onAdCacheSuccess);
    }

    /** Seen to its end: exposed, tapped once, closed. */
    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        PlainAd.post(l::onADExposed, l::onAdClick, l::onAdClose);
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
