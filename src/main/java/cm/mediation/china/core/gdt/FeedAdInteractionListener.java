/*
 * Relays a loaded feed ad's events to the callback of its FeedAdLoadListener. A click becomes
 * onClicked and a show becomes onImpression. A dislike first removes the ad's feed view from its
 * parent and then reports onClosed.
 */
package cm.mediation.china.core.gdt;

import android.content.Context;

import cm.mediation.china.MediationManager;
import cm.mediation.china.callback.KsFeedInteractionListener;
import cm.mediation.china.platform.AdViewUtils;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Feed 流交互监听器
 */
class FeedAdInteractionListener implements KsFeedInteractionListener {
    private final FeedAdLoadListener outer;
    /**
     * The ad whose feed view is detached when the user dislikes it.
     */
    private final KsFeedAd ad;

    FeedAdInteractionListener(FeedAdLoadListener outer, KsFeedAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (outer.callback != null) outer.callback.onClicked();
    }

    @Override
    public void onDislikeClicked() {
        // Errors while getting or removing the view are printed and swallowed, so onClosed is
        // still sent afterwards.
        try {
            Context context = MediationManager.getAppContext();
            AdViewUtils.removeFromParent(ad.getFeedView(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (outer.callback != null) outer.callback.onClosed();
    }

    @Override
    public void onAdShow() {
        if (outer.callback != null) outer.callback.onImpression();
    }
}
