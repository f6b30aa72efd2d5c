/*
 * Used by loadFullScreenVideo, it reports a full-screen video as loaded as soon as the SDK
 * delivers it. It attaches FullScreenAdInteractionListener first, so events during showing reach
 * the same callback. Both cache notifications are ignored, unlike FullScreenCachedListener, which
 * waits for caching.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import cm.mediation.china.core.ad.callback.AdCallback;

class FullScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    final AdCallback callback;

    FullScreenAdLoadListener(TtAdAdapter adapter, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad reports nothing, neither success nor failure.
        if (ad == null) return;
        ad.setFullScreenVideoAdInteractionListener(new FullScreenAdInteractionListener(this));
        if (callback != null) callback.onLoaded(ad);
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
