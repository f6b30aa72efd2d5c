/*
 * Forwards interaction and render events of one express native ad to the AdCallback held by the
 * owning ExpressLoadListener. Loading completes here, not when the list arrives. A successful
 * render reports the ad's ECPM level and then onLoaded with the response, and a failed render
 * reports onFailed with the SDK's code and message.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

class ExpressInteractionCallback implements ExpressResponse.ExpressInteractionListener {
    final ExpressResponse response;
    final ExpressLoadListener outer;

    ExpressInteractionCallback(ExpressLoadListener outer, ExpressResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onAdExposed() {
        outer.callback.onImpression();
    }

    @Override
    public void onAdClick() {
        outer.callback.onClicked();
    }

    @Override
    public void onAdUnionClick() {}

    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        outer.callback.onEcpm(response.getECPMLevel() + "");
        outer.callback.onLoaded(response);
    }

    @Override
    public void onAdRenderFail(View view, String s, int i) {
        outer.callback.onFailed(i, s);
    }
}
