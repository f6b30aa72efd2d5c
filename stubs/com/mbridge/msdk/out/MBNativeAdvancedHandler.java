// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.LoadedAd;
import adstub.PlainAd;

public class MBNativeAdvancedHandler extends LoadedAd<NativeAdvancedAdListener> {
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private int width = -1, height = -2;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        super(unitId, null);
        ids = new MBridgeIds(unitId);
        Context context = activity;
        adView = context == null ? null : new FrameLayout(context);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onResume() {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NativeAdvancedAdListener l = listener;
        if (l == null) return;
        if (adView == null) {
            PlainAd.post(() -> l.onLoadFailed(ids, "no activity"));
            return;
        }
        answerLoad(() -> l.onLoadFailed(ids, PlainAd.MSG_NO_ID), () -> {
            adView.removeAllViews();
            adView.addView(PlainAd.view(adView.getContext(), Color.rgb(233, 30, 99)),
                    new FrameLayout.LayoutParams(width, height));
            PlainAd.whenShown(adView, () -> {
                if (listener != null) listener.onLogImpression(ids);
            });
            adView.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            l.onLoadSuccessed(ids);
        });
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void release() {
        destroy();
    }
}
