// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import adstub.GdtAd;
import adstub.PlainAd;

public class UnifiedInterstitialAD extends GdtAd<UnifiedInterstitialADListener> {
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId, listener);
    }

    /**
     * Ignored here; the SDK applies the option to the video ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        UnifiedInterstitialADListener l = listener;
        if (l != null) answerLoad(() -> l.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)), l::onADReceive,
                l::onRenderSuccess, l::onVideoCached);
    }

    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    /** Seen to its end: opened, exposed, tapped once, closed. */
    private void play() {
        UnifiedInterstitialADListener l = take();
        if (l != null) PlainAd.post(l::onADOpened, l::onADExposure, l::onADClicked, l::onADClosed);
    }
}
