// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import adstub.GdtAd;
import adstub.PlainAd;

public class RewardVideoAD extends GdtAd<RewardVideoADListener> {
    private ServerSideVerificationOptions options;

    /**
     * volumeOn is ignored; the SDK starts the video with sound when it is true.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        RewardVideoADListener l = listener;
        if (l != null) answerLoad(() -> l.onError(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)), l::onADLoad,
                l::onVideoCached);
    }

    /** Plays the video to its end: shown, exposed, tapped once, completed, rewarded, closed. */
    public void showAD(Activity activity) {
        RewardVideoADListener l = take();
        if (l == null) return;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", options != null ? options.customData : null);
        PlainAd.post(l::onADShow, l::onADExpose, l::onADClick, l::onVideoComplete, () -> l.onReward(reward),
                l::onADClose);
    }
}
