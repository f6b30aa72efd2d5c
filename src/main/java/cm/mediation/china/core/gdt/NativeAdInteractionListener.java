/*
 * Forwards a self-rendered native ad's click to onClicked and its show to onImpression, on the
 * callback held by its NativeAdLoadListener.
 */
package cm.mediation.china.core.gdt;

import android.content.DialogInterface;
import android.view.View;

import cm.mediation.china.callback.KsNativeInteractionListener;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 自渲染广告交互监听器
 */
class NativeAdInteractionListener implements KsNativeInteractionListener {
    /**
     * The callback is read from here on each event and may be null.
     */
    private final NativeAdLoadListener outer;

    NativeAdInteractionListener(NativeAdLoadListener outer) { this.outer = outer; }

    @Override
    public void onAdClicked(View view, KsNativeAd adData) {
        if (outer.callback != null) outer.callback.onClicked();
    }

    @Override
    public void onAdShow(KsNativeAd adData) {
        if (outer.callback != null) outer.callback.onImpression();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }
}
