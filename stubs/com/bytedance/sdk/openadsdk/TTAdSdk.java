// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.PlainAd;

public final class TTAdSdk {
    private static volatile TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig == null || PlainAd.noId(adConfig.appId)) {
            if (callback != null) PlainAd.post(() -> callback.fail(PlainAd.ERROR_NO_ID, "empty app id"));
            return;
        }
        manager = new TTAdManager(context.getApplicationContext());
        if (callback != null) PlainAd.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /**
     * Empty here; the SDK applies the updated config.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
