/*
 * Forwards the events of a full-screen video loaded by loadFullScreenVideo to the AdCallback held
 * by FullScreenAdLoadListener. Bar clicks become onClicked, show becomes onImpression, close
 * becomes onClosed and completion becomes onComplete. Skipping the video produces no callback of
 * its own.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class FullScreenAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenAdLoadListener loadListener;

    FullScreenAdInteractionListener(FullScreenAdLoadListener listener) {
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
        if (loadListener.callback != null) loadListener.callback.onComplete();
    }

    @Override
    public void onSkippedVideo() {
    }
}
