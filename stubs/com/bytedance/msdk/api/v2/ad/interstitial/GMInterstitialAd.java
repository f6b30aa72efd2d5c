// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import adstub.LoadedAd;
import adstub.PlainAd;

public class GMInterstitialAd extends LoadedAd<GMInterstitialAdListener> {
    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId, null);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        answerLoad(() -> callback.onInterstitialLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                callback::onInterstitialLoad);
    }

    /** Shown, opened by a tap, closed. */
    public void showAd(Activity activity) {
        GMInterstitialAdListener l = take();
        if (l != null) PlainAd.post(l::onInterstitialShow, l::onInterstitialAdClick, l::onInterstitialClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(id);
    }
}
