// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

public class MBNativeHandler {
    private static final String KEY_UNIT_ID = "unit_id";
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put(KEY_UNIT_ID, unitId);
        return map;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NativeListener.NativeAdListener l = listener;
        if (l == null) return;
        Object unitId = properties == null ? null : properties.get(KEY_UNIT_ID);
        if (!(unitId instanceof String) || PlainAd.noId((String) unitId)) {
            PlainAd.post(() -> l.onAdLoadError(PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> l.onAdLoaded(PlainAd.one(new Campaign()), 0));
    }

    /** The view is the ad: its first attachment is the impression, a tap on it is a click. */
    public void registerView(View view, Campaign campaign) {
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onLoggingImpression(1);
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(campaign);
        });
    }

    public void release() {
        listener = null;
    }
}
