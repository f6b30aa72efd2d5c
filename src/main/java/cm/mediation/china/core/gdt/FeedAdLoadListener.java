/*
 * Handles a config-feed ad load from loadNative and gives the first ad a
 * FeedAdInteractionListener. The ad and that listener are wrapped together in a KsFeedAdHolder,
 * which goes to onLoaded after onEcpm. Errors go to onFailed.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.bean.KsFeedAdHolder;
import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Feed 流广告加载监听器
 */
class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    /**
     * FeedAdInteractionListener reads this field on each event; it may be null.
     */
    final AdCallback callback;

    FeedAdLoadListener(KuaishouAdapter outer, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsFeedAd ad = ads.get(0);
            FeedAdInteractionListener listener = new FeedAdInteractionListener(FeedAdLoadListener.this, ad);
            ad.setAdInteractionListener(listener);
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                // KuaishouAdapter.showNative later requires this holder type in entry.ad and
                // builds the feed view from its ad.
                callback.onLoaded(new KsFeedAdHolder(ad, listener));
            }
        }
    }
}
