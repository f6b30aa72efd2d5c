/*
 * A toolbar view with a back icon, a left title, a center title, a right icon and right-hand text.
 * It reads all of these from XML attributes when it is built. A tap on the back icon goes to the
 * ToolbarListener if one is set, and otherwise calls onBackPressed on a host Activity. A tap on
 * the right icon goes only to the listener.
 */
package com.alvaza.app.idiom.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ZalneRix.UnityIdiom.R as UnityR
import com.ziwhet.siw.R

class CustomToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var toolbarListener: ToolbarListener? = null
    init {
        inflate(context, R.layout.layout_largeboard_toolbar, this)
        // The attributes are read by index. 0 is the title, 1 the back icon, 2 the left title, 3
        // the right icon, 4 the right text, 5 the right text color and 6 the title color.
        val typedArray = context.obtainStyledAttributes(attrs, UnityR.styleable.CustomToolbar)
        // The click lambdas look up toolbarListener at click time, so a listener set after
        // construction still takes effect.
        findViewById<ImageView>(UnityR.id.iv_back).setOnClickListener { onBackClicked(this, it) }
        findViewById<ImageView>(UnityR.id.iv_right).setOnClickListener { onRightClicked(this, it) }

        // back
        val backIcon = typedArray.getDrawable(1)
        if (backIcon != null) {
            findViewById<ImageView>(UnityR.id.iv_back).setImageDrawable(backIcon)
        }
        // right
        val rightIcon = typedArray.getDrawable(3)
        if (rightIcon != null) {
            findViewById<ImageView>(UnityR.id.iv_right).setImageDrawable(rightIcon)
        }
        // leftTitle
        val leftTitle = typedArray.getString(2)
        if (!TextUtils.isEmpty(leftTitle)) {
            findViewById<TextView>(UnityR.id.tv_left_title).text = leftTitle
        }
        // title
        val title = typedArray.getString(0)
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(UnityR.id.tv_center_title).text = title
        }
        // rightString
        val rightString = typedArray.getString(4)
        if (!TextUtils.isEmpty(rightString)) {
            findViewById<TextView>(UnityR.id.tv_right).text = rightString
        }
        // titleColor
        val defaultColor = typedArray.getColor(6, 0)
        // Zero counts as "not set", so a fully transparent color can't be set here. The color only
        // goes to titles that were given in XML, so a title set later through setTitle keeps the
        // layout's own color.
        if (defaultColor!=0) {
            if (!TextUtils.isEmpty(leftTitle)) findViewById<TextView>(UnityR.id.tv_left_title).setTextColor(defaultColor)
            if (!TextUtils.isEmpty(title)) findViewById<TextView>(UnityR.id.tv_center_title).setTextColor(defaultColor)
        }
        // rightStringColor
        val rightStringColor = typedArray.getColor(5, 0)
        if (rightStringColor!=0) {
            findViewById<TextView>(UnityR.id.tv_right).setTextColor(rightStringColor)
        }
        typedArray.recycle()
    }

    interface ToolbarListener {
        fun onBackClick()
        fun onRightClick()
    }

    private fun goBack() {
        val context = getContext()
        // If the context is not an Activity itself, for example a wrapper, the back tap does
        // nothing.
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    /**
     * This takes a ToolbarListener and therefore does not replace View.setOnClickListener. Passing
     * null brings back the default back behavior.
     */
    fun setOnClickListener(listener: ToolbarListener?) {
        this.toolbarListener = listener
    }

    private fun onBackClicked(view: CustomToolbar, v: View) {
        val toolbarListener = view.toolbarListener
        if (toolbarListener != null) {
            toolbarListener.onBackClick()
        } else {
            view.goBack()
        }
    }

    private fun onRightClicked(view: CustomToolbar, v: View) {
        val toolbarListener = view.toolbarListener
        // With no listener set, tapping the right icon does nothing.
        toolbarListener?.onRightClick()
    }


    fun setTitle(title: String?) {
        findViewById<TextView?>(UnityR.id.tv_center_title)?.text = title
    }
    fun setLeftTitle(title: String?) {
        findViewById<TextView?>(UnityR.id.tv_left_title)?.text = title
    }
}
