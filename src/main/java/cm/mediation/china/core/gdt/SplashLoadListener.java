/*
 * Used by loadSplashAd, it reports the splash only after rendering succeeds, passing the
 * CSJSplashAd itself, whose splash view showSplash later attaches. Load failures and render
 * failures both become onFailed with the SDK error's code and message. The interaction listener is
 * attached after onLoaded returns, so events go through SplashLoadInteractionListener and its
 * delayed close.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import cm.mediation.china.core.ad.callback.AdCallback;

class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    final TtAdAdapter adapter;
    final AdCallback callback;

    SplashLoadListener(TtAdAdapter adapter, AdCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onSplashLoadSuccess() {
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        if (callback != null) callback.onFailed(error.getCode(), error.getMsg());
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        if (callback != null) callback.onFailed(error.getCode(), error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        // A null ad reports nothing to the callback.
        if (ad == null) return;
        if (callback != null) callback.onLoaded(ad);
        ad.setSplashAdListener(new SplashLoadInteractionListener(this));
    }
}
