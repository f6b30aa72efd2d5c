/*
 * Renders the first express feed ad returned by a vertical-video load and bounds the render with a
 * five-second timeout on the adapter's main handler. ExpressFeedInteractionListener clears the
 * timeout on any render result. If the timeout fires first, onTimeout sets timedOut and reports
 * failure code -1, and any render result after that is ignored.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import cm.mediation.china.callback.ExpressInteractionListener;
import cm.mediation.china.core.ad.callback.AdCallback;

class ExpressFeedLoadListener implements TTAdNative.NativeExpressAdListener {
    final TtAdAdapter adapter;
    final AdCallback callback;
    final Runnable timeoutTask = this::onTimeout;
    /** Set when the timeout has reported a failure; a render result after it is dropped. */
    boolean timedOut;

    ExpressFeedLoadListener(TtAdAdapter adapter, AdCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list reports nothing to the callback and starts no timeout.
        if (ads == null || ads.isEmpty()) return;
        TTNativeExpressAd mTTAddAd = ads.get(0);
        mTTAddAd.setCanInterruptVideoPlay(true);
        // The timeout is posted before the listener is set and render() is called, so even an
        // immediate render result has a task to remove.
        adapter.mainHandler.postDelayed(timeoutTask, 5000L);
        ExpressInteractionListener listener = new ExpressFeedInteractionListener(this, mTTAddAd);
        mTTAddAd.setExpressInteractionListener(listener);
        mTTAddAd.render();
    }

    private void onTimeout() {
        timedOut = true;
        onError(-1, "timer out");
    }
}
