/*
 * Serves as the SDK's component factory. One shared instance maps each service interface to its
 * implementation class, and JokePresenter obtains its JokeStore through createInstance. It also
 * holds the Application that JokeSdk.init sets.
 */
package com.alvaza.joke.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import com.alvaza.joke.core.font.FontManager
import com.alvaza.joke.core.font.FontService
import com.alvaza.joke.core.joke.JokePresenter
import com.alvaza.joke.core.joke.JokeService
import com.alvaza.joke.core.joke.JokeStore
import com.alvaza.joke.core.joke.JokeStoreImpl
import java.util.Arrays.copyOf
import java.util.Arrays.fill

class CoreManager : BaseFactory {

    /**
     * Read by getApplication; reading it before JokeSdk.init assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    constructor() : super() {
        // The map must exist before the registrations below write to it.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(JokeStore::class.java, JokeStoreImpl::class.java)
        registerFactory(JokeService::class.java, JokePresenter::class.java)
        registerFactory(FontService::class.java, FontManager::class.java)
    }

    companion object {
        private val instance = CoreManager()

        fun getInstance() = instance

        @JvmStatic
        fun getInstanceStatic() = getInstance()

        fun getApplication() = getInstance().application
    }

    private fun <T : Marker> registerFactory(
        clazz: Class<T>,
        vararg factoryClass: Class<out T>
    ) {
        // Each entry pairs a copy of the implementation classes with a null Marker array of the
        // same size.
        val dupFactrotyClass = copyOf(factoryClass, factoryClass.size)
        val nullArgs = arrayOfNulls<Marker>(factoryClass.size)
        fill(nullArgs, null)
        val factory = FactoryEntry(dupFactrotyClass, nullArgs)
        mCMFactoryInterfaceMap.put(clazz, factory)
    }
}
