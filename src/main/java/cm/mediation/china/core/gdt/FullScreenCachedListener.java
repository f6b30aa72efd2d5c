/*
 * Used by loadInterstitial, it reports a full-screen video only once the SDK signals that the ad's
 * video is cached, ignoring the earlier load callback. At that point it attaches
 * FullScreenCachedInteractionListener so that later events reach the same callback. Load errors go
 * directly to onFailed.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import cm.mediation.china.core.ad.callback.AdCallback;

class FullScreenCachedListener implements TTAdNative.FullScreenVideoAdListener {
    final AdCallback callback;

    FullScreenCachedListener(TtAdAdapter adapter, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    /**
     * Left empty: the ad reaches the callback only through the cached notification below.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new FullScreenCachedInteractionListener(this));
        callback.onLoaded(ad);
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
