// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean valid;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        SplashADListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(posId)) {
            PlainAd.post(() -> l.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            valid = true;
            l.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
        });
    }

    /** Puts the splash into the container; seen to its end: presented, exposed, tapped once, dismissed. */
    public void showFullScreenAd(ViewGroup container) {
        SplashADListener l = listener;
        if (!valid || container == null || l == null) return;
        valid = false;
        View view = PlainAd.view(container.getContext(), Color.rgb(76, 175, 80));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        PlainAd.whenShown(view, l::onADPresent, l::onADExposure, () -> l.onADTick(0), l::onADClicked,
                l::onADDismissed);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("id", posId);
        info.put("platform", "gdt");
        return info;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isValid() {
        return valid;
    }
}
