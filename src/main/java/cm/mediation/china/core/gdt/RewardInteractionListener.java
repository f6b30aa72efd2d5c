/*
 * Relays reward video events to the callback of its RewardVideoListener. Click becomes onClicked,
 * play start becomes onImpression, play end becomes onComplete and page dismiss becomes onClosed.
 * Reward verification becomes onReward carrying the request id made at load time. Errors, skips
 * and extra or step rewards report nothing.
 */
package cm.mediation.china.core.gdt;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * 激励视频交互监听器
 */
class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    private final RewardVideoListener outer;

    RewardInteractionListener(RewardVideoListener outer) { this.outer = outer; }

    @Override
    public void onAdClicked() {
        if (outer.callback != null) outer.callback.onClicked();
    }

    @Override
    public void onVideoPlayStart() {
        if (outer.callback != null) outer.callback.onImpression();
    }

    @Override
    public void onVideoPlayEnd() {
        if (outer.callback != null) outer.callback.onComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {}

    @Override
    public void onVideoSkipToEnd(long playDuration) {}

    @Override
    public void onPageDismiss() {
        if (outer.callback != null) outer.callback.onClosed();
    }

    @Override
    public void onRewardVerify() {
        if (outer.callback != null) {
            // Reports a verified reward together with the request id of the load, which matches
            // the cm_trans_id sent in the encrypted extra data. The last two arguments are fixed
            // at -1 and an empty string.
            outer.callback.onReward(true, outer.requestId, -1, "");
        }
    }

    @Override
    public void onExtraRewardVerify(int total) {}

    @Override
    public void onRewardStepVerify(int current, int total) {}
}
