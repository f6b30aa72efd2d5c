/*
 * Turns the render and interaction events of one banner express ad into AdCallback events. It
 * shares state with the BannerLoadListener that created it. A render result first cancels that
 * listener's pending timeout on the adapter's main handler. If the timeout has already reported a
 * failure, the late result is dropped, so the callback hears either the timeout failure or the
 * render outcome, not both. A successful render hands over the express ad object itself.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final BannerLoadListener loadListener;
    final TTNativeExpressAd expressAd;

    BannerInteractionListener(BannerLoadListener listener, TTNativeExpressAd expressAd) {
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
        // Cancelling before the check means a result arriving within the five seconds stops the
        // timeout from ever firing.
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
