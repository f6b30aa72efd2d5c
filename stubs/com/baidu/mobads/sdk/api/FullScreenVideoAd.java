// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.LoadedAd;
import adstub.PlainAd;

public class FullScreenVideoAd extends LoadedAd<FullScreenVideoAd.FullScreenVideoAdListener> {
    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        super(adPlaceId, listener);
    }

    public void load() {
        FullScreenVideoAdListener l = listener;
        if (l != null) answerLoad(() -> l.onAdFailed(PlainAd.MSG_NO_ID), l::onAdLoaded, l::onVideoDownloadSuccess);
    }

    /** Plays the video to its end: shown, tapped once, completed, closed. */
    public void show() {
        FullScreenVideoAdListener l = take();
        if (l != null) PlainAd.post(l::onAdShow, l::onAdClick, l::playCompletion, () -> l.onAdClose(1f));
    }

    public String getECPMLevel() {
        return "0";
    }
}
