// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        if (PlainAd.noId(adUnitId)) {
            PlainAd.post(() -> callback.onAdLoadedFail(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        List<GMNativeAd> ads = new ArrayList<>();
        // Always exactly adCount ads here, while the real SDK may return fewer.
        for (int i = 0; i < slot.adCount; i++) ads.add(new GMNativeAd(context, adUnitId));
        PlainAd.post(() -> callback.onAdLoaded(ads));
    }
}
