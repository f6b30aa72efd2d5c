// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.PlainAd;

public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private NativeAdvancedAdListener listener;
    private int width = -1, height = -2;
    private boolean ready;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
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
        if (PlainAd.noId(ids.getUnitId()) || adView == null) {
            PlainAd.post(() -> l.onLoadFailed(ids, adView == null ? "no activity" : PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> {
            adView.removeAllViews();
            adView.addView(PlainAd.view(adView.getContext(), Color.rgb(233, 30, 99)),
                    new FrameLayout.LayoutParams(width, height));
            PlainAd.whenShown(adView, () -> {
                if (listener != null) listener.onLogImpression(ids);
            });
            adView.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            ready = true;
            l.onLoadSuccessed(ids);
        });
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        ready = false;
        listener = null;
    }
}
