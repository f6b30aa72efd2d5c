/*
 * Receives the banner load result, configures the first returned ad and starts rendering it under
 * a five-second timeout on the adapter's main handler. The paired BannerInteractionListener
 * cancels the timeout when a render result arrives. Otherwise onTimeout marks the request as timed
 * out and reports failure through the same path as a load error.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import cm.mediation.china.core.ad.callback.AdCallback;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    final TtAdAdapter adapter;
    final AdCallback callback;
    /**
     * Carousel interval in seconds, taken from the refreshInterval argument of loadBannerAd.
     */
    final int slideInterval;
    final Runnable timeoutTask = this::onTimeout;
    /** Set when the timeout has reported a failure; a render result after it is dropped. */
    boolean timedOut;

    BannerLoadListener(TtAdAdapter adapter, AdCallback callback, int slideInterval) {
        this.adapter = adapter;
        this.callback = callback;
        this.slideInterval = slideInterval;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list reports nothing and starts no timeout.
        if (ads == null || ads.size() == 0) return;
        TTNativeExpressAd mTTAd = ads.get(0);
        // Only values from 30 to 120 seconds are applied, converted to milliseconds: 45 becomes
        // 45000, while 0 or 10 leaves the SDK's own setting.
        if (slideInterval >= 30 && slideInterval <= 120) {
            mTTAd.setSlideIntervalTime(slideInterval * 1000);
        }
        // Posted before render() so that a render result arriving at any point afterwards finds a
        // task to cancel.
        adapter.mainHandler.postDelayed(timeoutTask, 5000L);
        BannerInteractionListener listener = new BannerInteractionListener(this, mTTAd);
        mTTAd.setExpressInteractionListener(listener);
        mTTAd.render();
    }

    private void onTimeout() {
        timedOut = true;
        onError(-1, "timer out");
    }
}
