package com.alvaza.app.idiom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * The main screen's tab bar: one TabView per tab of the provider; a tap shows that tab's page, and
 * the page shown marks its tab.
 */
class MainTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setup(provider: TabProvider, pager: ViewPager) {
        removeAllViews()
        for (position in 0 until provider.getTabCount()) {
            val tab = provider.createTabView(context, position)
            tab.setOnClickListener { pager.currentItem = position }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
        }
    }
}
