/*
 * Receives a draw-ad load result and binds a DrawWithFallbackInteractionListener to the first ad.
 * It then reports the eCPM and the ad, in that order. Unlike DrawAdLoadListener, it also reports a
 * null or empty ad list as a failure, so loadDrawAd always gets an answer when a callback is set.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Draw 广告加载监听器（带 fallback）
 */
class DrawAdLoadWithFallbackListener implements KsLoadManager.DrawAdListener {
    final AdCallback callback;

    DrawAdLoadWithFallbackListener(KuaishouAdapter outer, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsDrawAd ad = ads.get(0);
            ad.setAdInteractionListener(new DrawWithFallbackInteractionListener(DrawAdLoadWithFallbackListener.this));
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                callback.onLoaded(ad);
            }
        } else if (callback != null) {
            callback.onFailed(0, "返回的广告数据为空");
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }
}
