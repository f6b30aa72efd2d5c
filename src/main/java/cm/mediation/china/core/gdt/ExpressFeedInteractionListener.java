/*
 * Routes the events of one express feed ad, as loaded by loadNativeVerticalVideo, to the
 * AdCallback of its ExpressFeedLoadListener. It implements the mediation layer's own
 * ExpressInteractionListener, which the load listener installs on the ad. Render success and
 * render failure each cancel the load listener's pending five-second timeout first. Either result
 * is dropped if that timeout has already reported failure, and success passes the express ad
 * object.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import cm.mediation.china.callback.ExpressInteractionListener;

class ExpressFeedInteractionListener implements ExpressInteractionListener {
    final ExpressFeedLoadListener loadListener;
    final TTNativeExpressAd expressAd;

    ExpressFeedInteractionListener(ExpressFeedLoadListener listener, TTNativeExpressAd expressAd) {
        this.loadListener = listener;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdReady() {
        if (loadListener.callback != null) loadListener.callback.onClosed();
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
        // Cancelling first keeps the timeout from firing after a render result; the timedOut check
        // covers the reverse order.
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
