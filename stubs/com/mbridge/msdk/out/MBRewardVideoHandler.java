// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.content.Context;

import adstub.LoadedAd;
import adstub.PlainAd;

public class MBRewardVideoHandler extends LoadedAd<RewardVideoListener> {
    private final MBridgeIds ids;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(unitId, null);
        ids = new MBridgeIds(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real SDK mutes or unmutes playback.
     */
    public void playVideoMute(int muteState) {
    }

    public void load() {
        RewardVideoListener l = listener;
        if (l != null) answerLoad(() -> l.onVideoLoadFail(ids, PlainAd.MSG_NO_ID), () -> l.onLoadSuccess(ids),
                () -> l.onVideoLoadSuccess(ids));
    }

    /** Plays the video to its end: shown, tapped once, completed, end card, closed with the reward. */
    public void show() {
        RewardVideoListener l = listener;
        if (l == null) return;
        if (take() == null) {
            PlainAd.post(() -> l.onShowFail(ids, "not ready"));
            return;
        }
        PlainAd.post(() -> l.onAdShow(ids), () -> l.onVideoAdClicked(ids), () -> l.onVideoComplete(ids),
                () -> l.onEndcardShow(ids), () -> l.onAdClose(ids, new RewardInfo()));
    }
}
