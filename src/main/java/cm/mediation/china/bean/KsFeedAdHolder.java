/*
 * Wraps a KsFeedAd in a holder object with a public field.
 */
package cm.mediation.china.bean;

import com.kwad.sdk.api.KsFeedAd;

public class KsFeedAdHolder {
    public KsFeedAd ad;

    public KsFeedAdHolder(KsFeedAd ad, KsFeedAd.AdInteractionListener listener) {
        this.ad = ad;
    }
}
