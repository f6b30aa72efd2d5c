/*
 * A singleton BaseFactory that registers LexiconPresenter as the implementation of LexiconManager,
 * so callers such as LexiconDetailActivity get a presenter by asking createInstance for
 * LexiconManager.
 */
package com.selvaria.core

import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import com.selvaria.core.lexicon.LexiconManager
import com.selvaria.core.lexicon.LexiconPresenter
import java.util.HashMap

class LexiconFactory : BaseFactory() {
    companion object {
        private val instance: LexiconFactory = LexiconFactory()
        fun getInstance(): LexiconFactory = instance
    }

    init {
        // The map must exist before register writes into it.
        mCMFactoryInterfaceMap = HashMap()
        register(LexiconManager::class.java, LexiconPresenter::class.java)
    }

    private fun <T : Marker> register(interfase: Class<T>, vararg impls: Class<out T>) {
        @Suppress("UNCHECKED_CAST") val endpoints1 = impls.copyOf() as Array<Class<T>>
        // The instance array starts all null, with one slot per implementation class, and is
        // paired with the class array in the FactoryEntry.
        val endpoints = arrayOfNulls<Marker>(impls.size)
        endpoints.fill(null)
        @Suppress("UNCHECKED_CAST") val kek = endpoints as Array<T>

        mCMFactoryInterfaceMap!![interfase as Class<Marker>] = FactoryEntry(endpoints1, kek)
    }
}
