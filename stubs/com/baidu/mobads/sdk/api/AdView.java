// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import org.json.JSONObject;

import adstub.PlainAd;

/** A banner: it starts loading once its listener is set. */
public class AdView extends FrameLayout {
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, AdSize size, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        PlainAd.whenShown(this, () -> {
            if (listener != null) listener.onAdShow(new JSONObject());
        });
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        if (listener == null) return;
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> listener.onAdFailed(PlainAd.MSG_NO_ID));
            return;
        }
        PlainAd.post(() -> {
            removeAllViews();
            addView(PlainAd.view(getContext(), Color.rgb(156, 39, 176)), new LayoutParams(-1, -1));
            listener.onAdReady(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
