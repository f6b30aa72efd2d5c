// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.PlainAd;

public class KsFeedAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd() {
    }

    /**
     * Always 0 here; the real SDK reports the ad's eCPM.
     */
    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = PlainAd.view(context, Color.rgb(255, 152, 0));
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onAdShow();
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        return view;
    }
}
