// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import adstub.PlainAd;

public class GMInterstitialAd {
    private final String adUnitId;
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        if (PlainAd.noId(adUnitId)) {
            PlainAd.post(() -> callback.onInterstitialLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    /** Shown, opened by a tap, closed. */
    public void showAd(Activity activity) {
        GMInterstitialAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        PlainAd.post(l::onInterstitialShow, l::onInterstitialAdClick, l::onInterstitialClosed);
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
