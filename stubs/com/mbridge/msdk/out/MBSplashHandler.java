// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import adstub.PlainAd;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        ids = new MBridgeIds(unitId);
    }

    public void onResume() {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        MBSplashLoadListener l = loadListener;
        if (l == null) return;
        if (PlainAd.noId(ids.getUnitId())) {
            PlainAd.post(() -> l.onLoadFailed(ids, PlainAd.MSG_NO_ID, 1));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            l.onLoadSuccessed(ids, 1);
        });
    }

    /** Puts the splash into the container; seen to its end: shown, tapped once, dismissed. */
    public void show(ViewGroup container) {
        MBSplashShowListener l = showListener;
        if (container == null || l == null) return;
        if (!ready) {
            PlainAd.post(() -> l.onShowFailed(ids, "not ready"));
            return;
        }
        ready = false;
        View view = PlainAd.view(container.getContext(), Color.rgb(233, 30, 99));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        // One tick of 0 here; the real SDK ticks down the countdown.
        PlainAd.whenShown(view, () -> l.onShowSuccessed(ids), () -> l.onAdTick(ids, 0), () -> l.onAdClicked(ids),
                () -> l.onDismiss(ids, 1));
    }

    public boolean isReady() {
        return ready;
    }

    public void onDestroy() {
        ready = false;
        loadListener = null;
        showListener = null;
    }
}
