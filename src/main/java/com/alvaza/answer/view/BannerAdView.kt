/*
 * A FrameLayout subclass that adds no behaviour; its overloaded constructors let it be inflated
 * from XML.
 */
package com.alvaza.answer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
}
