// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.PlainAd;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;
    private boolean available = true;

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    ExpressResponse(Context context) {
        view = PlainAd.view(context, Color.rgb(156, 39, 176));
        PlainAd.whenShown(view, () -> {
            if (listener != null) listener.onAdExposed();
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public boolean isAdAvailable() {
        return available;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always "0" here, while the real SDK reports the ad's price level.
     */
    public String getECPMLevel() {
        return "0";
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(view, -1, -2);
        });
    }
}
