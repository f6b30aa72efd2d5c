// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

public class MBridgeSDK {
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_KEY = "appKey";

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_APP_ID, appId);
        map.put(KEY_APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean ok = config != null && !PlainAd.noId(config.get(KEY_APP_ID)) && !PlainAd.noId(config.get(KEY_APP_KEY));
        if (listener == null) return;
        if (ok) PlainAd.post(listener::onInitSuccess);
        else PlainAd.post(() -> listener.onInitFail("empty app id or key"));
    }

    /**
     * Empty here; the real SDK keeps the activity for its dialogs.
     */
    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }
}
