// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import adstub.PlainAd;

public class KsLoadManager {
    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    /** A scene without a position id is answered through the listener's onError, on the main thread. */
    private static boolean noPos(KsScene scene, BiConsumer<Integer, String> onError) {
        if (scene != null && scene.posId > 0) return false;
        PlainAd.post(() -> onError.accept(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
        return true;
    }

    private static <T> List<T> make(KsScene scene, Supplier<T> factory) {
        List<T> ads = new ArrayList<>();
        // Always exactly adNum ads here; the real SDK may return fewer or none.
        for (int i = 0; i < scene.adNum; i++) ads.add(factory.get());
        return ads;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        // Only a missing position id fails here; the real SDK also reports network and no-fill
        // errors.
        if (noPos(scene, listener::onError)) return;
        KsSplashScreenAd ad = new KsSplashScreenAd();
        PlainAd.post(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(ad));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsRewardVideoAd> ads = make(scene, KsRewardVideoAd::new);
        PlainAd.post(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsFullScreenVideoAd> ads = make(scene, KsFullScreenVideoAd::new);
        PlainAd.post(() -> listener.onFullScreenVideoResult(ads), () -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsInterstitialAd> ads = make(scene, KsInterstitialAd::new);
        PlainAd.post(() -> listener.onRequestResult(ads.size()), () -> listener.onInterstitialAdLoad(ads));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsNativeAd> ads = make(scene, KsNativeAd::new);
        PlainAd.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsDrawAd> ads = make(scene, KsDrawAd::new);
        PlainAd.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (noPos(scene, listener::onError)) return;
        List<KsFeedAd> ads = make(scene, KsFeedAd::new);
        PlainAd.post(() -> listener.onFeedAdLoad(ads));
    }
}
