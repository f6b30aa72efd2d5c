// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.LoadedAd;
import adstub.PlainAd;

public class RewardVideoAd extends LoadedAd<RewardVideoAd.RewardVideoAdListener> {
    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(adPlaceId, listener);
    }

    public void load() {
        RewardVideoAdListener l = listener;
        if (l != null) answerLoad(() -> l.onAdFailed(PlainAd.MSG_NO_ID), l::onAdLoaded, l::onVideoDownloadSuccess);
    }

    /** Plays the video to its end: shown, tapped once, completed, rewarded, closed. */
    public void show() {
        RewardVideoAdListener l = take();
        if (l != null) PlainAd.post(l::onAdShow, l::onAdClick, l::playCompletion, () -> l.onRewardVerify(true),
                () -> l.onAdClose(1f));
    }

    public String getECPMLevel() {
        return "0";
    }
}
