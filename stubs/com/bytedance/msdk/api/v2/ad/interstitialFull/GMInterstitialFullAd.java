// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adstub.PlainAd;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        if (PlainAd.noId(adUnitId)) {
            PlainAd.post(() -> callback.onInterstitialFullLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
        }, callback::onInterstitialFullCached);
    }

    /** Plays to its end: shown, tapped once, completed, closed. */
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        PlainAd.post(l::onInterstitialFullShow, l::onInterstitialFullClick, l::onVideoComplete,
                l::onInterstitialFullClosed);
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
