/*
 * Turns full-screen video events into calls on the callback of its FullScreenVideoListener. Click
 * maps to onClicked, play start to onImpression, play end to onComplete and page dismiss to
 * onClosed. Play errors and skips report nothing.
 */
package cm.mediation.china.core.gdt;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * 全屏视频交互监听器
 */
class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final FullScreenVideoListener outer;

    FullScreenInteractionListener(FullScreenVideoListener outer) { this.outer = outer; }

    @Override
    public void onAdClicked() {
        if (outer.callback != null) outer.callback.onClicked();
    }

    /**
     * The impression is counted when the video starts playing.
     */
    @Override
    public void onVideoPlayStart() {
        if (outer.callback != null) outer.callback.onImpression();
    }

    @Override
    public void onVideoPlayEnd() {
        if (outer.callback != null) outer.callback.onComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {}

    @Override
    public void onPageDismiss() {
        if (outer.callback != null) outer.callback.onClosed();
    }

    @Override
    public void onSkippedVideo() {}
}
