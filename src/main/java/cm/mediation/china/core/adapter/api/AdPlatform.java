package cm.mediation.china.core.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.holder.AdViewHolder;

/**
 * One ad network as the mediation engine drives it. A load returns whether the request was handed
 * to the network (the result arrives through the AdCallback); a show returns whether the ad was
 * shown. A type the network does not serve answers false.
 */
public interface AdPlatform {
    String getPlatformName();

    boolean isSdkReady();

    /** Pauses or resumes this network's loading; a network without such a switch ignores it. */
    default void setLoading(boolean loading) {
    }

    boolean isAdReady(Object ad);

    boolean destroyAd(AdEntry entry);

    /** splash */
    default boolean loadSplashAd(String id, AdCallback callback) {
        return false;
    }

    default boolean showSplash(AdEntry entry, ViewGroup container) {
        return false;
    }

    /** custom_splash */
    boolean loadDefaultAd(String id, AdCallback callback);

    boolean bindListView(AdEntry entry, ViewGroup container);

    /** banner */
    boolean loadBannerAd(String id, int refreshInterval, String bannerSize, int width, int height, AdCallback callback);

    boolean bindBannerView(AdEntry entry, ViewGroup container);

    /** native */
    default boolean loadNative(String id, int width, int height, AdCallback callback) {
        return false;
    }

    default boolean showNative(AdEntry entry, ViewGroup container) {
        return false;
    }

    /** interstitial */
    default boolean loadInterstitial(String id, int width, int height, AdCallback callback) {
        return false;
    }

    default boolean showInterstitial(AdEntry entry, Activity activity) {
        return false;
    }

    /** interstitial_full */
    default boolean loadInterstitialFullAd(String id, int width, int height, AdCallback callback) {
        return false;
    }

    default boolean showInterstitialFullAd(AdEntry entry, Activity activity) {
        return false;
    }

    /** rewarded_video */
    default boolean loadRewardVideo(String id, AdCallback callback, boolean sound) {
        return false;
    }

    default boolean showRewardVideo(AdEntry entry, Activity activity, boolean sound) {
        return false;
    }

    /** fullscreen_video */
    boolean loadFullScreenVideo(String id, AdCallback callback, boolean sound);

    boolean showFullScreenVideo(AdEntry entry, Activity activity, boolean sound);

    /** nativevertical_video: full screen through an activity, or in a container */
    boolean loadNativeVerticalVideo(String id, AdCallback callback);

    boolean showActivityAd(AdEntry entry, Activity activity);

    boolean bindDrawView(AdEntry entry, ViewGroup container);

    /** custom_native */
    default boolean loadCustomNative(String id, int width, int height, AdCallback callback) {
        return false;
    }

    boolean bindNativeView(AdEntry entry, ViewGroup container, Bundle extras);

    /** native_banner; AdContainer reloads it every refreshInterval seconds */
    boolean loadNativeBanner(String id, int refreshInterval, boolean refresh, AdCallback callback);

    boolean bindCustomView(AdEntry entry, ViewGroup container, Bundle extras);

    /** draw_ad */
    boolean loadDrawAd(String id, int width, int height, AdCallback callback);

    boolean bindFlowView(AdEntry entry, ViewGroup container);

    /** The holder that binds a refreshed native banner, or null. */
    default AdViewHolder createViewHolder(Context context, Bundle extras, AdLoadInfo info) {
        return null;
    }
}
