// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class XAdNativeResponse implements NativeResponse {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final long loadTime = System.currentTimeMillis();

    XAdNativeResponse() {
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return System.currentTimeMillis() - loadTime < VALID_MS;
    }

    @Override
    public String getECPMLevel() {
        return "0";
    }

    public String getTitle() {
        return "Ad";
    }

    /**
     * These URL getters give null here, while real responses carry the ad's asset URLs.
     */
    public String getIconUrl() {
        return null;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getMarketingICONUrl() {
        return null;
    }

    public String getMarketingDesc() {
        return null;
    }

    public String getAdMaterialType() {
        return MaterialType.VIDEO.getValue();
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    /** The container is the ad: its first attachment is the exposure, taps on the given views are clicks. */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) return;
        PlainAd.whenShown(container, listener::onADExposed);
        PlainAd.onTap(clickViews, listener::onAdClick);
        PlainAd.onTap(creativeViews, listener::onAdClick);
    }

    public void setAdPrivacyListener(AdDownloadWindowListener listener) {
    }

    public void unionLogoClick() {
    }
}
