/*
 * Contract for paged lexicon list loading and single-entry detail loading, with LexiconListener
 * observers.
 */
package com.selvaria.core.lexicon

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface LexiconManager : Component, LifecycleListenable<LexiconListener> {
    fun loadList(loadMore: Boolean, pageSize: Int = 20)
    fun loadDetail(id: Int)

    companion object
}
