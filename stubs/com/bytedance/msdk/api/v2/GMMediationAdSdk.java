// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import adstub.PlainAd;

public final class GMMediationAdSdk {
    private static GMSettingConfigCallback configCallback;
    private static volatile boolean configLoaded;

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallback = callback;
    }

    public static void initialize(Context context, GMAdConfig config) {
        if (config == null || PlainAd.noId(config.appId)) return;
        // the plain config is local: it is ready once the main thread runs
        PlainAd.post(() -> {
            configLoaded = true;
            if (configCallback != null) configCallback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }
}
