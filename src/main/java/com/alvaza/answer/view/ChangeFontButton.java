/*
 * Button whose text size is reapplied through FontUtils from the size it had when built. It
 * reapplies that size the first time its window gains focus, and again on every
 * "event_change_font_size" event. It subscribes to that event only when its context is a
 * LifecycleOwner, such as an activity.
 */
package com.alvaza.answer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;

import app.lib.utils.EventBus;

import com.model.base.utils.FontUtils;

public class ChangeFontButton extends AppCompatButton {
    public ChangeFontButton(Context context) {
        this(context, null);
    }

    public ChangeFontButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof LifecycleOwner) {
            EventBus.INSTANCE.subscribe((LifecycleOwner) context, "event_change_font_size", (event) -> {
                fontSizeChange();
                return null;
            });
        }
    }

    private boolean first;
    /**
     * This initializer runs after the super constructor has applied XML attributes, so it holds
     * the styled size. Later scaling never changes this base.
     */
    private float textSize = getTextSize();

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The first flag limits the focus-triggered resize to the first focus gain, so later focus
        // changes do nothing.
        if (hasWindowFocus && !first) {
            first = true;
            fontSizeChange();
        }
    }

    /**
     * Each call passes the same captured base size, never the current size.
     */
    public void fontSizeChange() {
        FontUtils.setTextSizeScaled(this, textSize);
    }
}
