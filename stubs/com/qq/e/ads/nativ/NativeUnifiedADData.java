// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import adstub.PlainAd;

public class NativeUnifiedADData {
    /** Pattern type of a video ad: the creative goes into a MediaView. */
    static final int PATTERN_VIDEO = 2;
    private NativeADEventListener listener;
    private boolean valid = true;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getButtonText() {
        return "Open";
    }

    public String getCTAText() {
        return "Open";
    }

    /**
     * Always the video pattern here; the SDK reports each ad's own pattern type.
     */
    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isValid() {
        return valid;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        valid = false;
        listener = null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        bindAdToView(context, container, logoParams, clickViews, null);
    }

    /** The container is the ad: its first attachment is the exposure, taps on the given views are clicks. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> customClickViews) {
        PlainAd.whenShown(container, () -> {
            if (listener != null) listener.onADExposed();
        });
        Runnable click = () -> {
            if (listener != null) listener.onADClicked();
        };
        PlainAd.onTap(clickViews, click);
        PlainAd.onTap(customClickViews, click);
    }

    /**
     * Leaves the views untouched here; the SDK loads the ad's images into them.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        if (mediaView == null) return;
        mediaView.removeAllViews();
        mediaView.addView(PlainAd.view(mediaView.getContext(), Color.rgb(76, 175, 80)),
                new FrameLayout.LayoutParams(-1, -1));
    }

    public void bindCTAViews(List<View> ctaViews) {
        PlainAd.onTap(ctaViews, () -> {
            if (listener != null) listener.onADClicked();
        });
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener feedbackListener) {
    }
}
