// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import adstub.LoadedAd;
import adstub.PlainAd;

public class SplashAd extends LoadedAd<SplashInteractionListener> {
    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        super(adPlaceId, listener);
    }

    public void load() {
        SplashInteractionListener l = listener;
        if (l != null) answerLoad(() -> l.onAdFailed(PlainAd.MSG_NO_ID), l::onADLoaded, l::onAdCacheSuccess);
    }

    /** Puts the splash into the container; seen to its end: presented, tapped once, dismissed. */
    public void show(ViewGroup container) {
        SplashInteractionListener l = container == null ? null : take();
        if (l == null) return;
        View view = PlainAd.view(container.getContext(), Color.rgb(156, 39, 176));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        PlainAd.whenShown(view, l::onAdPresent, l::onAdClick, l::onAdDismissed);
    }

    public String getECPMLevel() {
        return "0";
    }
}
