// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class BDMarketingTextView extends TextView {
    public BDMarketingTextView(Context context) {
        super(context);
    }

    public BDMarketingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFontSizeSp(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextMaxLines(int lines) {
        setMaxLines(lines);
    }

    public void setAdData(XAdNativeResponse response, String title) {
        setText(title);
    }

    public void setLabelVisibility(int visibility) {
    }
}
