/*
 * Forwards the events of a full-screen video loaded through loadInterstitial to the callback of
 * FullScreenCachedListener. Bar click, show, close and completion become onClicked, onImpression,
 * onClosed and onComplete; skips are ignored.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class FullScreenCachedInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenCachedListener loadListener;

    FullScreenCachedInteractionListener(FullScreenCachedListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdVideoBarClick() {
        if (loadListener.callback != null) loadListener.callback.onClicked();
    }

    @Override
    public void onAdShow() {
        if (loadListener.callback != null) loadListener.callback.onImpression();
    }

    @Override
    public void onAdClose() {
        if (loadListener.callback != null) loadListener.callback.onClosed();
    }

    @Override
    public void onVideoComplete() {
        loadListener.callback.onComplete();
    }

    @Override
    public void onSkippedVideo() {
    }
}
