package com.alvaza.app.idiom.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ZalneRix.UnityIdiom.databinding.ViewTabBinding

/**
 * One tab of the main screen (view_tab): its title, in the main colour while selected.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = ViewTabBinding.inflate(LayoutInflater.from(context), this, true)

    var title: CharSequence
        get() = binding.tvTab.text
        set(value) {
            binding.tvTab.text = value
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.tvTab.setTextColor(if (selected) SELECTED_COLOR else Color.GRAY)
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#FF5A3C")
    }
}
