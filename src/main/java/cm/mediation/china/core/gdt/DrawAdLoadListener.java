/*
 * Receives the result of a draw-ad load and takes the first ad in the list. It attaches a
 * DrawInteractionListener that reads this listener's callback, then reports the ad's eCPM as a
 * string and then the ad itself to that callback. Load errors go to onFailed.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Draw 广告加载监听器
 */
class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    /**
     * DrawInteractionListener reads this field for every click and show event. It may be null, so
     * every use checks it first.
     */
    final AdCallback callback;

    DrawAdLoadListener(KuaishouAdapter outer, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsDrawAd ad = ads.get(0);
            ad.setAdInteractionListener(new DrawInteractionListener(DrawAdLoadListener.this));
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                callback.onLoaded(ad);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }
}
