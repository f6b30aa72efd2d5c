/*
 * Receives a full-screen video load, binds a FullScreenInteractionListener to the first ad, and
 * reports its eCPM and then the ad itself. KuaishouAdapter.showFullScreenVideo later casts that ad
 * back to KsFullScreenVideoAd to play it, and the bound listener then carries its events.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 全屏视频加载监听器
 */
class FullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    /**
     * FullScreenInteractionListener reads this field on each event; it may be null.
     */
    final AdCallback callback;

    FullScreenVideoListener(KuaishouAdapter outer, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsFullScreenVideoAd ad = ads.get(0);
            ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(FullScreenVideoListener.this));
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                callback.onLoaded(ad);
            }
        }
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
    }
}
