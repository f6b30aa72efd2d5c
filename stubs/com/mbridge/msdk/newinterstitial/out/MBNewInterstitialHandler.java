// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import adstub.LoadedAd;
import adstub.PlainAd;

public class MBNewInterstitialHandler extends LoadedAd<NewInterstitialListener> {
    private final MBridgeIds ids;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(unitId, null);
        ids = new MBridgeIds(unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real SDK mutes or unmutes playback.
     */
    public void playVideoMute(int muteState) {
    }

    public void load() {
        NewInterstitialListener l = listener;
        if (l != null) answerLoad(() -> l.onResourceLoadFail(ids, PlainAd.MSG_NO_ID), () -> l.onLoadCampaignSuccess(ids),
                () -> l.onResourceLoadSuccess(ids));
    }

    /** Seen to its end: shown, tapped once, completed, end card, closed. */
    public void show() {
        NewInterstitialListener l = listener;
        if (l == null) return;
        if (take() == null) {
            PlainAd.post(() -> l.onShowFail(ids, "not ready"));
            return;
        }
        PlainAd.post(() -> l.onAdShow(ids), () -> l.onAdClicked(ids), () -> l.onVideoComplete(ids),
                () -> l.onEndcardShow(ids), () -> l.onAdClose(ids, new RewardInfo()));
    }
}
