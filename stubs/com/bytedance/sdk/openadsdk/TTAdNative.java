// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (PlainAd.noId(slot.codeId)) {
            PlainAd.post(() -> listener.onError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) ads.add(new TTFeedAd(context));
        PlainAd.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (PlainAd.noId(slot.codeId)) {
            PlainAd.post(() -> listener.onError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) ads.add(new TTNativeExpressAd(context, slot));
        PlainAd.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    /**
     * The timeout is ignored here; the SDK fails the load once it passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (PlainAd.noId(slot.codeId)) {
            PlainAd.post(() -> listener.onSplashLoadFail(new CSJAdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context);
        PlainAd.post(listener::onSplashLoadSuccess, () -> listener.onSplashRenderSuccess(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (PlainAd.noId(slot.codeId)) {
            PlainAd.post(() -> listener.onError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        PlainAd.post(() -> listener.onRewardVideoAdLoad(ad), listener::onRewardVideoCached,
                () -> listener.onRewardVideoCached(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (PlainAd.noId(slot.codeId)) {
            PlainAd.post(() -> listener.onError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        PlainAd.post(() -> listener.onFullScreenVideoAdLoad(ad), listener::onFullScreenVideoCached,
                () -> listener.onFullScreenVideoCached(ad));
    }
}
