// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.PlainAd;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    CSJSplashAd(Context context) {
        view = PlainAd.view(context, Color.rgb(0, 120, 215));
        // a splash watched to its end: shown, tapped once, closed by its countdown
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
        }, () -> {
            if (listener != null) listener.onSplashAdClick(this);
        }, () -> {
            if (listener != null) listener.onSplashAdClose(this, 2);
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
