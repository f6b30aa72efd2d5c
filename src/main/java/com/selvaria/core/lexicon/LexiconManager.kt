package com.selvaria.core.lexicon

import cm.lib.core.contract.h
import cm.lib.core.contract.j

interface LexiconManager : h, j<LexiconListener> {
    /**
     * loadMore false restarts from page 1; true continues from the next page.
     */
    fun loadList(loadMore: Boolean, pageSize: Int = 20)
    fun loadDetail(id: Int)

    companion object
}
