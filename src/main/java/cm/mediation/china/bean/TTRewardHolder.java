/*
 * Keeps a TTRewardVideoAd together with its reward interaction listener, so both can be passed
 * around as one object.
 */
package cm.mediation.china.bean;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTRewardHolder {
    public TTRewardVideoAd rewardAd;
    public TTRewardVideoAd.RewardAdInteractionListener listener;

    public TTRewardHolder(TTRewardVideoAd rewardAd, TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.rewardAd = rewardAd;
        this.listener = listener;
    }
}
