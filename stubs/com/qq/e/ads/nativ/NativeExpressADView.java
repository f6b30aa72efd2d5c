// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstub.PlainAd;

public class NativeExpressADView extends FrameLayout {
    private boolean valid = true;
    NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context) {
        super(context);
        addView(PlainAd.view(context, Color.rgb(76, 175, 80)), new LayoutParams(-1, -1));
        PlainAd.whenShown(this, () -> {
            if (listener != null && valid) listener.onADExposure(this);
        });
        setOnClickListener(v -> {
            if (listener != null) listener.onADClicked(this);
        });
    }

    /**
     * A fixed 0 here; the SDK reports the ad's own eCPM.
     */
    public int getECPM() {
        return 0;
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (valid) listener.onRenderSuccess(this);
            else listener.onRenderFail(this);
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }
}
