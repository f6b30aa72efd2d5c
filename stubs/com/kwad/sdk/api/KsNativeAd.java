// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstub.PlainAd;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd() {
    }

    public int getECPM() {
        return 0;
    }

    /**
     * Always null here; the real SDK can give an icon URL.
     */
    public String getAppIconUrl() {
        return null;
    }

    public String getAdDescription() {
        return "Ad";
    }

    /** The container is the ad: its first attachment is the impression, taps on the given views are clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           AdInteractionListener listener) {
        if (listener == null) return;
        PlainAd.whenShown(container, () -> listener.onAdShow(this));
        if (clickViews == null) return;
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(x -> listener.onAdClicked(x, this));
        }
    }
}
