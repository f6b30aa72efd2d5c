// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.PlainAd;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd() {
    }

    /**
     * Always 0 here; the real SDK reports the ad's eCPM.
     */
    public int getECPM() {
        return 0;
    }

    /** The splash view; seen to its end: started, tapped once, ended. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = PlainAd.view(context, Color.rgb(255, 152, 0));
        if (listener != null) {
            PlainAd.whenShown(view, listener::onAdShowStart, listener::onAdClicked, listener::onAdShowEnd);
        }
        return view;
    }
}
