/*
 * Receives the result of loadNative's express ad request and holds the caller's AdCallback for the
 * helper listeners it creates. Only the first response is used: it gets a DislikeCallback and an
 * ExpressInteractionCallback, then render is called, so onLoaded arrives later from
 * onAdRenderSuccess. An empty list, a load failure and no-fill each report onFailed, the empty
 * list with code -1.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.platform.CollectionUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.List;

class ExpressLoadListener implements BaiduNativeManager.ExpressAdListener {
    final AdCallback callback;

    ExpressLoadListener(AdRendererImpl renderer, AdCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        if (!CollectionUtils.isEmpty(list)) {
            ExpressResponse response = list.get(0);
            // Both listeners are attached before render, so events from the render step reach the
            // callback.
            response.setAdDislikeListener(new DislikeCallback(this, response));
            response.setInteractionListener(new ExpressInteractionCallback(this, response));
            response.render();
        } else {
            callback.onFailed(-1, "list is empty");
        }
    }

    @Override
    public void onNativeFail(int code, String reason) {
        callback.onFailed(code, reason);
    }

    @Override
    public void onNoAd(int code, String reason) {
        callback.onFailed(code, reason);
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {

    }
}
