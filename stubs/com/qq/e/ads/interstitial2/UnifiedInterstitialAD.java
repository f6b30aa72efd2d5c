// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        UnifiedInterstitialADListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(posId)) {
            PlainAd.post(() -> l.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            valid = true;
            l.onADReceive();
        }, l::onRenderSuccess, l::onVideoCached);
    }

    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    /** Seen to its end: opened, exposed, tapped once, closed. */
    private void play() {
        UnifiedInterstitialADListener l = listener;
        if (!valid || l == null) return;
        valid = false;
        PlainAd.post(l::onADOpened, l::onADExposure, l::onADClicked, l::onADClosed);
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

    public void destroy() {
        valid = false;
        listener = null;
    }
}
