// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adstub.LoadedAd;
import adstub.PlainAd;

public class GMInterstitialFullAd extends LoadedAd<GMInterstitialFullAdListener> {
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId, null);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        answerLoad(() -> callback.onInterstitialFullLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                callback::onInterstitialFullAdLoad, callback::onInterstitialFullCached);
    }

    /** Plays to its end: shown, tapped once, completed, closed. */
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = take();
        if (l != null) PlainAd.post(l::onInterstitialFullShow, l::onInterstitialFullClick, l::onVideoComplete,
                l::onInterstitialFullClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(id);
    }
}
