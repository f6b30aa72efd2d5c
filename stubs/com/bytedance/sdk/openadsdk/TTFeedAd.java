// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class TTFeedAd extends TTNativeAd {
    /** Image mode of a video ad: the ad's own view carries the creative. */
    static final int IMAGE_MODE_VIDEO = 5;
    /** Interaction type that opens a landing page. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final View adView;

    TTFeedAd(Context context) {
        adView = PlainAd.view(context, Color.rgb(0, 120, 215));
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * Null here, where the SDK gives the ad's icon.
     */
    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public View getAdView() {
        return adView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) PlainAd.post(listener::onIdle);
    }
}
