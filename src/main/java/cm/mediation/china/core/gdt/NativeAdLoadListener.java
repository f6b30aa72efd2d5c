/*
 * Handles a self-rendered native ad load started by loadNativeBanner. The first ad is paired with
 * a NativeAdInteractionListener in a KsNativeAdHolder, and that holder is wrapped in an AdWithEcpm
 * carrying the caller-supplied ecpm. The SDK's own eCPM is reported first, then the wrapper goes
 * to onLoaded. Errors go to onFailed; an empty list reports nothing.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.bean.AdWithEcpm;
import cm.mediation.china.bean.KsNativeAdHolder;
import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 自渲染广告加载监听器
 */
class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    /**
     * NativeAdInteractionListener reads this field on each event; it may be null.
     */
    final AdCallback callback;
    final String positionId;
    /**
     * The caller's price figure is stored on the AdWithEcpm unchanged, separate from ad.getECPM(),
     * which is sent to onEcpm as a string.
     */
    final int ecpm;

    NativeAdLoadListener(KuaishouAdapter outer, AdCallback callback, String id, int ecpm) {
        this.callback = callback;
        this.positionId = id;
        this.ecpm = ecpm;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsNativeAd ad = ads.get(0);
            final NativeAdLoadListener self = NativeAdLoadListener.this;
            NativeAdInteractionListener listener = new NativeAdInteractionListener(self);
            AdWithEcpm adWithEcpm = new AdWithEcpm();
            // The listener is only stored in the holder; this method does not set it on the ad.
            adWithEcpm.ad = new KsNativeAdHolder(ad, listener);
            adWithEcpm.ecpm = ecpm;
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                callback.onLoaded(adWithEcpm);
            }
        }
    }
}
