/*
 * Handles the dislike menu of one loaded express native ad. Picking a dislike option removes the
 * ad's view from its parent, then reports onClosed through the AdCallback held by the
 * ExpressLoadListener that created this object.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.platform.AdViewUtils;

import com.baidu.mobads.sdk.api.ExpressResponse;

class DislikeCallback implements ExpressResponse.ExpressDislikeListener {
    final ExpressResponse response;
    final ExpressLoadListener outer;

    DislikeCallback(ExpressLoadListener outer, ExpressResponse view) {
        this.outer = outer;
        this.response = view;
    }

    @Override
    public void onDislikeItemClick(String s) {
        AdViewUtils.removeFromParent(response.getExpressAdView());
        outer.callback.onClosed();
    }

    @Override
    public void onDislikeWindowShow() {

    }

    @Override
    public void onDislikeWindowClose() {

    }
}
