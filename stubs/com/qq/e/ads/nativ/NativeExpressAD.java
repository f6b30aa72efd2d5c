// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adstub.PlainAd;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADClicked(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADLoaded(List<NativeExpressADView> adViews);

        void onRenderSuccess(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onNoAD(AdError adError);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK applies the option to the video ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        if (listener == null) return;
        if (PlainAd.noId(posId)) {
            PlainAd.post(() -> listener.onNoAD(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            NativeExpressADView view = new NativeExpressADView(context);
            view.listener = listener;
            views.add(view);
        }
        PlainAd.post(() -> listener.onADLoaded(views));
    }
}
