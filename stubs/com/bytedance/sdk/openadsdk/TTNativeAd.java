// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstub.PlainAd;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) return;
        PlainAd.whenShown(container, () -> listener.onAdShow(this));
        PlainAd.onTap(clickViews, () -> listener.onAdClicked(container, this));
        PlainAd.onTap(creativeViews, () -> listener.onAdCreativeClick(container, this));
    }
}
