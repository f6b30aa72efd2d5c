// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import adstub.LoadedAd;
import adstub.PlainAd;

public class GMRewardAd extends LoadedAd<GMRewardedAdListener> {
    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId, null);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, so it never fires; the SDK calls it for a play-again viewing.
     */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        answerLoad(() -> callback.onRewardVideoLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    /** Plays the video to its end: shown, tapped once, completed, rewarded, closed. */
    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = take();
        if (l != null) PlainAd.post(l::onRewardedAdShow, l::onRewardClick, l::onVideoComplete,
                () -> l.onRewardVerify(new RewardItem(true)), l::onRewardedAdClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(id);
    }
}
