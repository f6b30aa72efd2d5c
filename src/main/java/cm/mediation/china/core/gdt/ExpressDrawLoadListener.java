/*
 * Handles a draw express load by rendering the first returned ad and leaving all further reporting
 * to ExpressDrawInteractionListener; load errors go straight to onFailed.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import cm.mediation.china.core.ad.callback.AdCallback;

class ExpressDrawLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdCallback callback;

    /**
     * The adapter argument is accepted but not stored, since nothing here posts to its handler.
     */
    ExpressDrawLoadListener(TtAdAdapter adapter, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) callback.onFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns here, so the callback hears neither success nor failure.
        if (ads == null || ads.size() == 0) return;
        TTNativeExpressAd mTTAd = ads.get(0);
        mTTAd.setExpressInteractionListener(new ExpressDrawInteractionListener(this));
        mTTAd.render(); // 调用render开始渲染广告
    }
}
