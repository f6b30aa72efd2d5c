/*
 * A settings row that can show a title, a description, an icon, an enter arrow, a divider and a
 * toggle switch, all set up from XML attributes. Taps on the inner row item toggle the switch when
 * it is shown and then notify the callbacks.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cm.lib.R as LibR
import app.lib.utils.ViewUtils
import com.ZalneRix.UnityIdiom.R as UnityR
import com.ziwhet.siw.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var tvDescribe: TextView? = null

    var ivSwitch: ImageView? = null
    var onClickListener: (() -> Unit)? = null
    var onSwitchClick: ((Boolean) -> Unit)? = null
    var onLongClickListener: (() -> Unit)? = null

    init {
        // 加载布局
        val root = inflate(context, R.layout.view_setting_item, this)

        // 读取自定义属性
        val ta = context.obtainStyledAttributes(attrs, UnityR.styleable.SettingItemView)
        // The attribute indices are: 0 the hint, 1 the icon background, 2 show the enter arrow
        // (default true), 3 show the divider (default false), 4 show the switch (default false), 5
        // the title.
        val showEnter = ta.getBoolean(2, true)
        val showDivider = ta.getBoolean(3, false)
        val showSwitch = ta.getBoolean(4, false)
        val title = ta.getString(5)
        val hint = ta.getString(0)
        val background = ta.getDrawable(1)

        // 设置控件显示状态
        root.findViewById<View>(R.id.iv_enter).visibility = if (showEnter) VISIBLE else GONE
        root.findViewById<View>(R.id.iv_line).visibility = if (showDivider) VISIBLE else GONE
        root.findViewById<TextView>(LibR.id.tv_title).text = title
        tvDescribe = root.findViewById(R.id.tv_describe)
        tvDescribe?.text = hint

        val iconView = root.findViewById<ImageView>(LibR.id.iv_icon)
        // The icon is shown only when a background drawable is given. The drawable is set as the
        // view's background, not as its image.
        if (background != null) {
            iconView.visibility = View.VISIBLE
            iconView.background = background
        } else {
            iconView.visibility = View.GONE
        }

        ivSwitch = root.findViewById(R.id.rb_switch)
        ivSwitch?.let { ViewUtils.setVisibleOrGone(it, showSwitch) }
        ta.recycle()

        // 设置点击事件
        isClickable = true
        // The handlers are attached to rl_item, not to the outer layout, so taps on that child are
        // the ones that reach the callbacks.
        val itemView = findViewById<View>(R.id.rl_item)
        itemView.setOnClickListener {
            handleItemClick(showSwitch)
        }
        itemView.setOnLongClickListener {
            handleItemLongClick()
        }
    }

    /**
     * The order of steps is to toggle first, then call onClickListener, then call onSwitchClick
     * with the new state. For example, a switch that is off becomes selected, so onSwitchClick
     * receives true. When the switch is hidden, nothing is toggled and onSwitchClick gets the
     * current state.
     */
    private fun handleItemClick(showSwitch: Boolean) {
        if (showSwitch) {
            ivSwitch?.let { it.isSelected = !it.isSelected }
        }
        onClickListener?.invoke()
        onSwitchClick?.invoke(isSwitchSelected())
    }

    private fun handleItemLongClick(): Boolean {
        onLongClickListener?.invoke()
        // Returning false leaves the long press unconsumed, so Android also performs the normal
        // click when the finger lifts, and that toggles the switch.
        return false
    }

    private fun isSwitchSelected(): Boolean {
        return ivSwitch?.isSelected == true
    }
}
