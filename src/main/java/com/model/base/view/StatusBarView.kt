package com.model.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A spacer as tall as the status bar, for screens drawn under it. */
class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getStatusBarHeight())
    }
}
