// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): plain local ads, no network.
package com.kwad.sdk.api;

import android.content.Context;

import adstub.PlainAd;

public final class KsAdSDK {
    private static volatile KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        if (config == null || PlainAd.noId(config.appId)) return false;
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /**
     * Empty here; the real SDK applies the setting.
     */
    public static void setPersonalRecommend(boolean enable) {
    }
}
