// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import adstub.PlainAd;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private SplashInteractionListener listener;
    private boolean ready;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        SplashInteractionListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> l.onAdFailed(PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            l.onADLoaded();
        }, l::onAdCacheSuccess);
    }

    /** Puts the splash into the container; seen to its end: presented, tapped once, dismissed. */
    public void show(ViewGroup container) {
        SplashInteractionListener l = listener;
        if (!ready || container == null || l == null) return;
        ready = false;
        View view = PlainAd.view(container.getContext(), Color.rgb(156, 39, 176));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        PlainAd.whenShown(view, l::onAdPresent, l::onAdClick, l::onAdDismissed);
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
