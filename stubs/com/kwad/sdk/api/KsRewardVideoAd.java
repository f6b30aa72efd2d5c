// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlainAd;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    KsRewardVideoAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video to its end: started, tapped once, ended, rewarded, dismissed. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        // Always rewards here; with the real SDK an early close earns none.
        PlainAd.post(l::onVideoPlayStart, l::onAdClicked, l::onVideoPlayEnd, l::onRewardVerify, l::onPageDismiss);
    }
}
