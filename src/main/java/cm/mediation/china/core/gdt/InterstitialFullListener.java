/*
 * Forwards show events of one interstitial-full ad to the AdCallback held by the
 * InterstitialFullLoadCallback that created it. Impression, show failure, click, close and
 * completion are each preceded by an eCPM read from that callback's ad. Rewards go to the
 * adapter's reportRewardVerify with the load's transId, while open, leave-application, video-error
 * and skip events are ignored.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

class InterstitialFullListener implements GMInterstitialFullAdListener {

    /**
     * Reads the load callback's fields rather than copying them, so callback, ad, adapter and
     * transId are those fixed when the load began.
     */
    final InterstitialFullLoadCallback loadCallback;

    InterstitialFullListener(InterstitialFullLoadCallback interstitialFullLoadCallback) {
        loadCallback = interstitialFullLoadCallback;
    }

    @Override
    public void onInterstitialFullShow() {
        loadCallback.callback.onEcpmInfo(loadCallback.ad.getShowEcpm());
        loadCallback.callback.onImpression();
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        loadCallback.callback.onEcpmInfo(loadCallback.ad.getShowEcpm());
        int errorCode = adError.code;
        String errorMessage = adError.message;
        loadCallback.callback.onFailed(errorCode, errorMessage);
    }

    @Override
    public void onInterstitialFullClick() {
        loadCallback.callback.onEcpmInfo(loadCallback.ad.getShowEcpm());
        loadCallback.callback.onClicked();
    }

    @Override
    public void onInterstitialFullClosed() {
        loadCallback.callback.onEcpmInfo(loadCallback.ad.getShowEcpm());
        loadCallback.callback.onClosed();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onVideoComplete() {
        loadCallback.callback.onEcpmInfo(loadCallback.ad.getShowEcpm());
        loadCallback.callback.onComplete();
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // Rewards use the same reporting path as rewarded and full-video ads, so results arrive
        // with this load's transId.
        loadCallback
                .adapter.reportRewardVerify(loadCallback.callback, rewardItem, loadCallback.transId);
    }

    @Override
    public void onSkippedVideo() {

    }
}
