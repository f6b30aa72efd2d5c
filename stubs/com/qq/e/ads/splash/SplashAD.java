// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.GdtAd;
import adstub.PlainAd;

public class SplashAD extends GdtAd<SplashADListener> {
    private static final long VALID_MS = 30 * 60 * 1000L;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        super(posId, listener);
    }

    public void fetchFullScreenAdOnly() {
        SplashADListener l = listener;
        if (l != null) answerLoad(() -> l.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                () -> l.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS));
    }

    /** Puts the splash into the container; seen to its end: presented, exposed, tapped once, dismissed. */
    public void showFullScreenAd(ViewGroup container) {
        SplashADListener l = container == null ? null : take();
        if (l == null) return;
        View view = PlainAd.view(container.getContext(), Color.rgb(76, 175, 80));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        // One tick of 0 here; the SDK ticks down through the remaining time.
        PlainAd.whenShown(view, l::onADPresent, l::onADExposure, () -> l.onADTick(0), l::onADClicked,
                l::onADDismissed);
    }
}
