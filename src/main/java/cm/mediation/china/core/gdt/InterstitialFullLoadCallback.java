/*
 * Holds the state of one interstitial-full load (adapter, caller callback, SDK ad and transId) and
 * reports its outcome. Failures go straight to onFailed, while caching attaches an
 * InterstitialFullListener built on this object, refreshes eCPM and delivers the ad through
 * onLoaded.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

class InterstitialFullLoadCallback implements GMInterstitialFullAdLoadCallback {

    final GroMoreAdapter adapter;
    final AdCallback callback;
    final GMInterstitialFullAd ad;
    final String transId;

    InterstitialFullLoadCallback(GroMoreAdapter adapter, AdCallback policy, GMInterstitialFullAd ad, String transId) {
        this.adapter = adapter;
        this.callback = policy;
        this.ad = ad;
        this.transId = transId;
    }

    @Override
    public void onInterstitialFullAdLoad() {

    }

    @Override
    public void onInterstitialFullLoadFail(AdError loadAdError) {
        callback.onFailed(loadAdError.code, loadAdError.message);
    }

    @Override
    public void onInterstitialFullCached() {
        // The show listener is attached before onLoaded, so it is in place by the time the caller
        // can show the ad.
        ad.setAdInterstitialFullListener(new InterstitialFullListener(this));
        callback.onEcpmInfo(ad.getShowEcpm());
        callback.onLoaded(ad);
    }
}
