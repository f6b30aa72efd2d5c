package com.model.base.factory

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import com.model.base.config.AppConfig
import com.model.base.config.AppConfigSource
import java.util.Arrays

/**
 * Process-wide factory reached through getInstance; application is lateinit and throws if read
 * before it is assigned.
 */
class BaseModelFactory : BaseFactory() {
    lateinit var application: Application

    init {
        // The map has to exist before registerFactory below writes into it.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(AppConfigSource::class.java, AppConfig::class.java)
    }

    companion object {
        @JvmField
        val instance = BaseModelFactory()

        @JvmField
        val sInstance = instance

        @JvmStatic
        fun getInstance(): BaseModelFactory {
            return instance
        }
    }

    // Maps the interface to its implementation classes; instances are created lazily by the factory.
    private fun <T : Marker?> registerFactory(c: Class<T>, vararg cs: Class<out T>) {
        // Copies the vararg array so the entry never shares it with the caller.
        val cs1 = cs.copyOf(cs.size)
        // One instance slot per implementation class, all null until the factory creates them.
        val iss = arrayOfNulls<Marker>(cs.size)
        Arrays.fill(iss, null)
        val entry = FactoryEntry(cs1, iss)
        // Registering the same interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[c] = entry
    }
}
