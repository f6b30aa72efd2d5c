// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.PlainAd;

public class TTNativeExpressAd {
    private final View view;
    private final float width, height;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = PlainAd.view(context, Color.rgb(0, 120, 215));
        width = slot.expressWidth;
        height = slot.expressHeight;
        PlainAd.whenShown(view, () -> {
            if (listener != null && !destroyed) listener.onAdShow(view, 1);
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (destroyed) listener.onRenderFail(view, "destroyed", -1);
            else listener.onRenderSuccess(view, width, height);
        });
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The callback is dropped and never fires; the SDK calls it from its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void showInteractionExpressAd(Activity activity) {
        PlainAd.post(() -> {
            if (listener != null) listener.onAdShow(view, 2);
        }, () -> {
            if (listener != null) listener.onAdClicked(view, 2);
        });
    }
}
