// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import adstub.LoadedAd;
import adstub.PlainAd;

public class GMFullVideoAd extends LoadedAd<GMFullVideoAdListener> {
    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId, null);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        answerLoad(() -> callback.onFullVideoLoadFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)),
                callback::onFullVideoAdLoad, callback::onFullVideoCached);
    }

    /** Plays the video to its end: shown, tapped once, completed, closed. */
    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = take();
        if (l != null) PlainAd.post(l::onFullVideoAdShow, l::onFullVideoAdClick, l::onVideoComplete, l::onFullVideoAdClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(id);
    }
}
