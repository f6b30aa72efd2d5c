/*
 * Handles the load result of loadNative. On success it takes the first native ad, attaches a
 * NativeExpressListener and starts rendering, so onLoaded reaches the caller only after rendering
 * succeeds. A load failure goes straight to onFailed.
 */
package cm.mediation.china.core.gdt;

import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.platform.CollectionUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

class NativeLoadCallback implements GMNativeAdLoadCallback {
    final AdCallback callback;

    NativeLoadCallback(GroMoreAdapter adapter, AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        // A null or empty list returns without reporting, leaving the caller with neither onLoaded
        // nor onFailed.
        if (CollectionUtils.isEmpty(list)) return;
        final GMNativeAd ad = list.get(0);
        // The listener is set before render(), so the render result has a listener to reach.
        ad.setNativeAdListener(new NativeExpressListener(this, ad));
        ad.render();
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        callback.onFailed(adError.code, adError.message);
    }
}
