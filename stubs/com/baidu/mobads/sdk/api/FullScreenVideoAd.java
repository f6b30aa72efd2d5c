// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.PlainAd;

public class FullScreenVideoAd {
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        FullScreenVideoAdListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> l.onAdFailed(PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> {
            ready = true;
            l.onAdLoaded();
        }, l::onVideoDownloadSuccess);
    }

    /** Plays the video to its end: shown, tapped once, completed, closed. */
    public void show() {
        FullScreenVideoAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        PlainAd.post(l::onAdShow, l::onAdClick, l::playCompletion, () -> l.onAdClose(1f));
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "0";
    }
}
