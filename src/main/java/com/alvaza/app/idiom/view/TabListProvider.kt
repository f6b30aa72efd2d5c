package com.alvaza.app.idiom.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType

/**
 * The tabs of a list of tab types, in that order.
 */
class TabListProvider(private val types: List<TabType>) : TabProvider {
    override fun getTabCount(): Int = types.size

    override fun createTabView(context: Context, position: Int): TabView = TabView(context).apply {
        title = TITLES[types[position]] ?: types[position].name
    }

    override fun createFragment(position: Int): Fragment = TabFactory.createTabFragment(types[position])!!

    companion object {
        private val TITLES = mapOf(
            TabType.idiom to "成语", TabType.joke to "笑话", TabType.video to "视频",
            TabType.lexicon to "词典", TabType.my to "我的", TabType.wifi to "WiFi"
        )
    }
}
