// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.content.Context;

import adstub.PlainAd;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        RewardVideoListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(ids.getUnitId())) {
            PlainAd.post(() -> l.onVideoLoadFail(ids, PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> l.onLoadSuccess(ids), () -> {
            ready = true;
            l.onVideoLoadSuccess(ids);
        });
    }

    /** Plays the video to its end: shown, tapped once, completed, end card, closed with the reward. */
    public void show() {
        RewardVideoListener l = listener;
        if (l == null) return;
        if (!ready) {
            PlainAd.post(() -> l.onShowFail(ids, "not ready"));
            return;
        }
        ready = false;
        PlainAd.post(() -> l.onAdShow(ids), () -> l.onVideoAdClicked(ids), () -> l.onVideoComplete(ids),
                () -> l.onEndcardShow(ids), () -> l.onAdClose(ids, new RewardInfo()));
    }

    public boolean isReady() {
        return ready;
    }
}
