/*
 * Reports events of one express native ad to the caller's AdCallback. Impressions and clicks come
 * with an eCPM update, and a render failure becomes onFailed. A successful render becomes onLoaded
 * with a SizedNativeAd holding the rendered sizes, which showNative uses to size the view.
 */
package cm.mediation.china.core.gdt;

import android.view.View;

import cm.mediation.china.bean.SizedNativeAd;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

class NativeExpressListener implements GMNativeExpressAdListener {
    final NativeLoadCallback loadCallback;
    final GMNativeAd nativeAd;

    NativeExpressListener(NativeLoadCallback nativeLoadCallback, GMNativeAd ad) {
        loadCallback = nativeLoadCallback;
        nativeAd = ad;
    }

    @Override
    public void onAdShow() {
        loadCallback.callback.onEcpmInfo(nativeAd.getShowEcpm());
        loadCallback.callback.onImpression();
    }

    @Override
    public void onAdClick() {
        loadCallback.callback.onEcpmInfo(nativeAd.getShowEcpm());
        loadCallback.callback.onClicked();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // The SDK supplies the message before the code, so the two are swapped into onFailed(code,
        // message).
        loadCallback.callback.onFailed(i, s);
    }

    @Override
    public void onRenderSuccess(float v, float v1) {
        loadCallback.callback.onEcpmInfo(nativeAd.getShowEcpm());
        // This is the only point where a loadNative request reports success to the caller.
        loadCallback.callback.onLoaded(new SizedNativeAd(nativeAd, v, v1));
    }
}
