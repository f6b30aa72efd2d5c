/*
 * Receives a loaded reward video and hands it to the callback inside a TTRewardHolder, paired with
 * a fresh RewardVideoInteractionListener. The listener is not attached here; showRewardVideo
 * attaches it at show time. transId ties the eventual reward back to this request, and cache
 * notifications are ignored.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.bean.TTRewardHolder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import cm.mediation.china.core.ad.callback.AdCallback;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final AdCallback callback;
    final String transId;

    RewardVideoLoadListener(TtAdAdapter adapter, AdCallback policy, String transId) {
        this.callback = policy;
        this.transId = transId;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad reports nothing, neither success nor failure.
        if (ad != null) {
            RewardVideoInteractionListener listener = new RewardVideoInteractionListener(this);
            if (callback != null) {
                callback.onLoaded(new TTRewardHolder(ad,listener));
            }
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
