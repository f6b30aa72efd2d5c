/*
 * Builds the list of tabs from the tab IDs in the config and caches it. It also finds a tab's
 * position in that cached list.
 */
package com.alvaza.app.idiom.view

import android.util.Log
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.tab.TabType

object TabManager {

    private var tabTypes: MutableList<TabType> = mutableListOf()

    /**
     * This returns the live cached list. The list is empty until loadTabTypes has run.
     */
    fun getTabTypes(): MutableList<TabType> {
        return tabTypes
    }

    /**
     * Each call reloads the tab types and replaces the cache.
     */
    fun createTabProvider(): TabProvider {
        return TabListProvider(loadTabTypes())
    }

    fun loadTabTypes(): MutableList<TabType> {
        val result = mutableListOf<TabType>()
        // Each ID must match a TabType constant name exactly. An unknown ID makes valueOf throw,
        // and that ID is logged and skipped. A tab is kept only when TabFactory gives back a
        // fragment for it. Duplicate IDs are kept as duplicates.
        BaseModelFactory.instance.createInstance(AppConfigSource::class.java).getTabList().forEach { id ->
            try {
                Log.i("TabLog","tag:$id")
                TabType.valueOf(id).also { type ->
                    if (TabFactory.createTabFragment(type) != null) {
                        result.add(type)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        this.tabTypes = result
        return result
    }

    /**
     * This is a linear search that returns the first match. For example, with the list [A, B], the
     * index of B is 1. It returns -1 when the tab is absent or the list hasn't been loaded.
     */
    fun indexOf(TabType: TabType): Int {
        var index = 0
        for (tab in getTabTypes()) {
            if (TabType == tab) {
                return index
            }
            index++
        }
        return -1
    }
}
