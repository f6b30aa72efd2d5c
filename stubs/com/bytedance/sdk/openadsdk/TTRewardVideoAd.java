// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstub.PlainAd;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video to its end: shown, tapped once, completed, rewarded, closed. */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        Bundle extra = new Bundle();
        extra.putString("media_extra", slot.mediaExtra);
        PlainAd.post(l::onAdShow, l::onAdVideoBarClick, l::onVideoComplete,
                () -> l.onRewardVerify(true, 1, "", 0, ""),
                () -> l.onRewardArrived(true, 0, extra), l::onAdClose);
    }
}
