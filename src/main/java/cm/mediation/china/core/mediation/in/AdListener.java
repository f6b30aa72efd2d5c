/*
 * Callbacks for ad lifecycle events; every method has an empty default, so implementers override
 * only what they need. MediationLoader calls onAdError on each failure, and calls onAdLoaded or
 * onAdFailed for load results once per config sharing the plan.
 */
package cm.mediation.china.core.mediation.in;

public interface AdListener {
    default void onAdComplete(AdInfo adInfo) {
    }

    default void onAdClicked(AdInfo adInfo) {
    }

    default void onAdError(AdInfo adInfo, int code, String msg) {
    }

    default void onAdLoaded(AdInfo adInfo) {
    }

    default void onAdFailed(AdInfo adInfo) {
    }

    default void onAdReward(AdInfo adInfo) {
    }

    default void onAdRewardFail(AdInfo adInfo) {
    }

    default void onAdClosed(AdInfo adInfo) {
    }

    default void onReady() {
    }

    default void onAdImpression(AdInfo adInfo) {
    }
}
