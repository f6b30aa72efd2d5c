/*
 * Receives a reward video load, binds a RewardInteractionListener to the first ad, and reports its
 * eCPM and then the ad. It also holds the request id generated in loadRewardVideo, so the later
 * reward event can be tied back to that request. Errors go to onFailed.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * 激励视频加载监听器
 */
class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    final AdCallback callback;
    /**
     * The same id that loadRewardVideo put into the encrypted extraData; RewardInteractionListener
     * passes it to onReward.
     */
    final String requestId;

    RewardVideoListener(KuaishouAdapter outer, AdCallback callback, String requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            KsRewardVideoAd ad = ads.get(0);
            ad.setRewardAdInteractionListener(new RewardInteractionListener(RewardVideoListener.this));
            if (callback != null) {
                callback.onEcpm(ad.getECPM() + "");
                callback.onLoaded(ad);
            }
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
    }
}
