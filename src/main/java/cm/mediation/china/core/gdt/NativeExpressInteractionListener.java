/*
 * Forwards the events of one native express ad to the callback of its NativeExpressLoadListener.
 * That load listener renders every ad in the returned list, so one instance exists per ad and each
 * success passes its own ad to onLoaded. Render results cancel the load listener's shared timeout
 * and are discarded once that timeout has reported failure.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final NativeExpressLoadListener loadListener;
    final TTNativeExpressAd expressAd;

    NativeExpressInteractionListener(NativeExpressLoadListener listener, TTNativeExpressAd expressAd) {
        this.loadListener = listener;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (loadListener.callback != null) loadListener.callback.onClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        if (loadListener.callback != null) loadListener.callback.onImpression();
    }

    @Override
    public void onRenderFail(View view, String errMsg, int errCode) {
        // removeCallbacks drops every pending post of the shared task, so the first render result
        // from any ad of the batch cancels the timeout for all of them.
        loadListener.adapter.mainHandler.removeCallbacks(loadListener.timeoutTask);
        if (loadListener.timedOut) return;
        if (loadListener.callback != null) loadListener.callback.onFailed(errCode, errMsg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        loadListener.adapter.mainHandler.removeCallbacks(loadListener.timeoutTask);
        if (loadListener.timedOut) return;
        if (loadListener.callback != null) loadListener.callback.onLoaded(expressAd);
    }
}
