/*
 * Installed by SplashViewLoadListener for splashes loaded through loadDefaultAd. Each SDK event
 * maps to exactly one callback call, with nothing scheduled on a handler.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Forwards splash click, close and show directly, with no delayed close, unlike
 * SplashLoadInteractionListener.
 */
class SplashViewInteractionListener implements CSJSplashAd.SplashAdListener {
    final SplashViewLoadListener loadListener;

    SplashViewInteractionListener(SplashViewLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        if (loadListener.callback != null) loadListener.callback.onClicked();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closetype) {
        if (loadListener.callback != null) loadListener.callback.onClosed();
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        if (loadListener.callback != null) loadListener.callback.onImpression();
    }
}
