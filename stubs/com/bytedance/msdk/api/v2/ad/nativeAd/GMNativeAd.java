// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class GMNativeAd {
    /** Image mode of a video ad. */
    static final int IMAGE_MODE_VIDEO = 5;
    /** Interaction type that opens a landing page. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final String adUnitId;
    private final View expressView;
    private GMNativeAdListener listener;

    GMNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        expressView = PlainAd.view(context, Color.rgb(0, 150, 136));
        PlainAd.whenShown(expressView, this::shown);
        expressView.setOnClickListener(v -> clicked());
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(-1, -2);
            }
        });
    }

    /**
     * Always false here, unlike the real ad, which reports whether a dislike option exists.
     */
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public View getExpressView() {
        return expressView;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return new ArrayList<>();
    }

    public String getTitle() {
        return "Ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getActionText() {
        return "Open";
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The root is the ad: its first attachment is the impression, taps on the given views are clicks. */
    public void registerView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder binder) {
        PlainAd.whenShown(root, this::shown);
        PlainAd.onTap(clickViews, this::clicked);
        PlainAd.onTap(creativeViews, this::clicked);
    }

    private void shown() {
        if (listener != null) listener.onAdShow();
    }

    private void clicked() {
        if (listener != null) listener.onAdClick();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public void destroy() {
        listener = null;
    }
}
