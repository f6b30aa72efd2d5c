/*
 * Builds the single AppCore factory, which maps each service interface to its implementation
 * classes when it is constructed. It also holds the Application for code that needs a context. The
 * companion creates the instance eagerly, running init, so the registry is filled before
 * getInstance can return it. The application property is lateinit and must be assigned before
 * getApplication is called.
 */
package com.alvaza.app.idiom.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.CMFactory
import com.alvaza.app.idiom.core.adanalysis.AdAnalysisTracker
import com.alvaza.app.idiom.core.adanalysis.AdTracker
import com.alvaza.app.idiom.core.idcard.IdCardPresenter
import com.alvaza.app.idiom.core.idcard.IdCardUpload
import com.alvaza.app.idiom.core.location.LocationFetcher
import com.alvaza.app.idiom.core.location.LocationService
import com.alvaza.app.idiom.core.setting.RecommendationSetting
import com.alvaza.app.idiom.core.setting.RecommendationSettingImpl
import com.alvaza.app.idiom.core.user.UserInfoQuery
import com.alvaza.app.idiom.core.user.UserInfoQueryImpl
import java.util.HashMap

class AppCore : CMFactory() {

    companion object {
        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getSharedInstance(): AppCore {
            return getInstance()
        }

        fun getApplication(): Application = getInstance().application

        private val instance = AppCore()
    }

    init {
        // registerFactory writes into this map, so the map must exist before the first
        // registration.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(
            RecommendationSetting::class.java,
            RecommendationSettingImpl::class.java
        )
        registerFactory(
            UserInfoQuery::class.java,
            UserInfoQueryImpl::class.java
        )
        registerFactory(
                LocationService::class.java,
                LocationFetcher::class.java
        )
        registerFactory(AdTracker::class.java, AdAnalysisTracker::class.java)
        registerFactory(IdCardUpload::class.java, IdCardPresenter::class.java)
    }

    private fun <T : Marker> registerFactory(service: Class<T>, vararg implementations: Class<out T>) {
        // One empty slot per implementation class, so classes and slots line up by index.
        val factories = arrayOfNulls<Marker>(implementations.size)
        // copyOf stores a separate array rather than the vararg array passed in.
        val entry = FactoryEntry(implementations.copyOf(), factories)
        // Registering the same interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[service] = entry
    }

    /**
     * Reading it, directly or through getApplication, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
}
