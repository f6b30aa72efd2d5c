package com.alvaza.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 占位视图，高度等于系统状态栏高度。
 */
class StatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), getStatusBarHeight())
    }
}
