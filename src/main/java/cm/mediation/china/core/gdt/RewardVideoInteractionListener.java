/*
 * Relays a reward video's events to the callback held by RewardVideoLoadListener; showRewardVideo
 * attaches it just before showing. Reward verification forwards the SDK's rewardable flag together
 * with the transaction id created in loadRewardVideo. This lets the caller match the reward to the
 * request whose media extra carried that id. Video errors, skips and reward arrivals produce no
 * callback.
 */
package cm.mediation.china.core.gdt;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import cm.mediation.china.platform.ErrorReporter;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener loadListener;

    RewardVideoInteractionListener(RewardVideoLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdVideoBarClick() {
        if (loadListener.callback != null) loadListener.callback.onClicked();
    }

    @Override
    public void onAdShow() {
        if (loadListener.callback != null) loadListener.callback.onImpression();
    }

    @Override
    public void onAdClose() {
        if (loadListener.callback != null) loadListener.callback.onClosed();
    }

    @Override
    public void onVideoComplete() {
        if (loadListener.callback != null) loadListener.callback.onComplete();
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardable, int i, String s, int i1, String extra) {
        // A refused reward is also sent to ErrorReporter under the platform name "tt", with the
        // fourth argument as its code, and the callback still receives the false result.
        if (!rewardable) ErrorReporter.getInstance().reportError("tt", i1);
        if (loadListener.callback != null)
            loadListener.callback.onReward(rewardable, loadListener.transId, i1, extra);
    }

    @Override
    public void onRewardArrived(boolean reward, int type, Bundle bundle) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
