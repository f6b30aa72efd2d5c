/*
 * Forwards the render and interaction events of a draw express ad to the AdCallback held by its
 * ExpressDrawLoadListener. No timeout guards these results. A successful render delivers the
 * rendered View rather than the ad object, so the caller attaches that view directly.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressDrawInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ExpressDrawLoadListener loadListener;

    ExpressDrawInteractionListener(ExpressDrawLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (loadListener.callback != null) loadListener.callback.onLoaded(view);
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
        if (loadListener.callback != null) loadListener.callback.onFailed(errCode, errMsg);
    }
}
