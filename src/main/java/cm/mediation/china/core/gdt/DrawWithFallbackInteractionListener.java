/*
 * Maps the draw ad's click and show events to onClicked and onImpression on the callback of its
 * DrawAdLoadWithFallbackListener. Video playback events report nothing.
 */
package cm.mediation.china.core.gdt;

import com.kwad.sdk.api.KsDrawAd;

/**
 * Draw 交互监听器（带 fallback）
 */
class DrawWithFallbackInteractionListener implements KsDrawAd.AdInteractionListener {
    /**
     * Source of the callback; that field is final, so events go to the callback given when the
     * load began.
     */
    private final DrawAdLoadWithFallbackListener outer;

    DrawWithFallbackInteractionListener(DrawAdLoadWithFallbackListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        if (outer.callback != null) outer.callback.onClicked();
    }

    @Override
    public void onAdShow() {
        if (outer.callback != null) outer.callback.onImpression();
    }

    @Override
    public void onVideoPlayStart() {}

    @Override
    public void onVideoPlayPause() {}

    @Override
    public void onVideoPlayResume() {}

    @Override
    public void onVideoPlayEnd() {}

    @Override
    public void onVideoPlayError() {}
}
