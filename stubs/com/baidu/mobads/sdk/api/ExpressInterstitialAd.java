// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.LoadedAd;
import adstub.PlainAd;

public class ExpressInterstitialAd extends LoadedAd<ExpressInterstitialListener> {
    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId, null);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) answerLoad(() -> l.onNoAd(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID), l::onADLoaded,
                l::onAdCacheSuccess);
    }

    /** Seen to its end: exposed, tapped once, closed. */
    public void show(Activity activity) {
        ExpressInterstitialListener l = take();
        if (l != null) PlainAd.post(l::onADExposed, l::onAdClick, l::onAdClose);
    }

    public String getECPMLevel() {
        return "0";
    }
}
