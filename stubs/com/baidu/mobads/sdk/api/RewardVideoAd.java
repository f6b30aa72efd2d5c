// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.PlainAd;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        RewardVideoAdListener l = listener;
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

    /** Plays the video to its end: shown, tapped once, completed, rewarded, closed. */
    public void show() {
        RewardVideoAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        PlainAd.post(l::onAdShow, l::onAdClick, l::playCompletion, () -> l.onRewardVerify(true),
                () -> l.onAdClose(1f));
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "0";
    }
}
