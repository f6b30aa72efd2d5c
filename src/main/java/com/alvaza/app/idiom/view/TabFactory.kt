package com.alvaza.app.idiom.view

import androidx.fragment.app.Fragment
import com.model.base.tab.TabType

/**
 * The page of each tab type; null for a type with no page (TabManager drops it).
 */
object TabFactory {
    fun createTabFragment(type: TabType): Fragment? = when (type) {
        else -> null
    }
}
