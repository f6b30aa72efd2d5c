/*
 * Renders every native express ad that a load returns, guarding all of them with one shared
 * five-second timeout task on the adapter's main handler. Each ad gets its own
 * NativeExpressInteractionListener, which cancels that task on a render result. If the task fires
 * first, timedOut is set, failure code -99 is reported, and every later render result is dropped.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import cm.mediation.china.core.ad.callback.AdCallback;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final TtAdAdapter adapter;
    final AdCallback callback;
    final Runnable timeoutTask = this::onTimeout;
    /** Set when the timeout has reported a failure; a render result after it is dropped. */
    boolean timedOut;

    NativeExpressLoadListener(TtAdAdapter adapter, AdCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first element is checked for null; an empty list or a null first element
        // reports nothing.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) return;
        for (TTNativeExpressAd mTTAd : ads) {
            // Posting the same Runnable once per ad queues several copies (three ads post three),
            // and removeCallbacks in any interaction listener clears all of them at once.
            adapter.mainHandler.postDelayed(timeoutTask, 5000L);
            mTTAd.setExpressInteractionListener(new NativeExpressInteractionListener(this, mTTAd));
            mTTAd.render();
        }
    }

    private void onTimeout() {
        timedOut = true;
        onError(-99, "timer out");
    }
}
