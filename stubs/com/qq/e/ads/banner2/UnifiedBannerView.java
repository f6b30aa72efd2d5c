// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.PlainAd;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        PlainAd.whenShown(this, () -> {
            if (this.listener != null && loaded) this.listener.onADExposure();
        });
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked();
        });
    }

    /**
     * Ignored here, so this banner never reloads itself, unlike the SDK's, which refreshes on this
     * interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        UnifiedBannerADListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(posId)) {
            PlainAd.post(() -> l.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            removeAllViews();
            addView(PlainAd.view(getContext(), Color.rgb(76, 175, 80)), new LayoutParams(-1, -1));
            loaded = true;
            l.onADReceive();
        });
    }

    public int getECPM() {
        return loaded ? 0 : -1;
    }

    public boolean isValid() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
