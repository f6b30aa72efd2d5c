package com.model.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.model.base.databinding.LayoutToolbarBinding

/** The module screens' title bar (layout_toolbar). */
class MyToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding: LayoutToolbarBinding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true)
}
