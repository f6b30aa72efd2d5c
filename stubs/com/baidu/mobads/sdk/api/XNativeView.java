// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adstub.PlainAd;

public class XNativeView extends FrameLayout {
    private XAdNativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(XAdNativeResponse item) {
        this.item = item;
    }

    public void render() {
        if (item == null) return;
        removeAllViews();
        addView(PlainAd.view(getContext(), Color.rgb(156, 39, 176)), new LayoutParams(-1, -1));
    }
}
