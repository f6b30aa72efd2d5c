package com.alvaza.app.idiom.view

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Supplies a tab count, plus the tab view and the fragment for a given position.
 */
interface TabProvider {
    fun getTabCount(): Int
    fun createTabView(context: Context, position: Int): TabView
    fun createFragment(position: Int): Fragment
}
