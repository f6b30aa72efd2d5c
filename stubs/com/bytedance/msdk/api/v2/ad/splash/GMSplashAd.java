// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import adstub.LoadedAd;
import adstub.PlainAd;

public class GMSplashAd extends LoadedAd<GMSplashAdListener> {
    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId, null);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        answerLoad(() -> callback.onSplashAdLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                callback::onSplashAdLoadSuccess);
    }

    /** Puts the splash into the container; seen to its end: shown, tapped once, dismissed. */
    public void showAd(ViewGroup container) {
        if (!isReady() || container == null) return;
        View view = PlainAd.view(container.getContext(), Color.rgb(0, 150, 136));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onAdDismiss();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(id);
    }
}
