/*
 * Pairs a KsNativeAd with the KsNativeInteractionListener used for it, so both travel as one
 * object.
 */
package cm.mediation.china.bean;

import com.kwad.sdk.api.KsNativeAd;

import cm.mediation.china.callback.KsNativeInteractionListener;

public class KsNativeAdHolder {
    public KsNativeAd ad;
    public KsNativeInteractionListener listener;

    public KsNativeAdHolder(KsNativeAd ad, KsNativeInteractionListener listener) {
        this.ad = ad;
        this.listener = listener;
    }
}
