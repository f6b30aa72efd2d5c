/*
 * Used by loadDefaultAd, it reports a rendered splash as its View rather than as the ad object,
 * which is the form bindFlowView and bindListView accept. Load and render errors go to onFailed
 * with the SDK's code and message. A success with a null ad or a null view reports nothing, and
 * the interaction listener is attached only after a view has been delivered.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import cm.mediation.china.core.ad.callback.AdCallback;

class SplashViewLoadListener implements TTAdNative.CSJSplashAdListener {
    final AdCallback callback;

    SplashViewLoadListener(TtAdAdapter adapter, AdCallback callback) {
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
        if (ad == null) {
            return;
        }

        View splashView = ad.getSplashView();
        // A missing view stops here without onFailed, so the callback hears no outcome.
        if (splashView == null) return;

        if (callback != null) callback.onLoaded(splashView);
        ad.setSplashAdListener(new SplashViewInteractionListener(this));
    }
}
