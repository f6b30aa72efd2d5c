/*
 * Builds a factory that maps six earning-module interfaces to their implementation classes and
 * holds the module's Application. Its init block replaces the inherited map, then registers each
 * interface with exactly one implementation and a matching null instance slot. The shared instance
 * lives in the companion, and code outside this file must assign its application field before the
 * companion getter is read.
 */
package com.alvaza.module.earning.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.active.ActiveRepository
import com.alvaza.module.earning.core.config.ActivityConfig
import com.alvaza.module.earning.core.config.ActivityConfigManager
import com.alvaza.module.earning.core.counter.CoinCounter
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardApi
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardManager
import com.alvaza.module.earning.core.rewardad.RewardAdPresenter
import com.alvaza.module.earning.core.rewardad.RewardAdPresenterImpl
import com.alvaza.module.earning.core.sound.SoundPlayer
import com.alvaza.module.earning.core.sound.SoundPoolPlayer

/**
 * EarningModule：创赚模块工厂类。
 * 登记各接口对应的实现类，并持有 Application。
 */
class EarningModule : BaseFactory() {
    companion object {
        val instance = EarningModule()
        /**
         * Reads the lateinit field of the shared instance, so it throws
         * UninitializedPropertyAccessException until something assigns instance.application.
         */
        val application: Application get() = instance.application
    }

    lateinit var application: Application

    init {
        // The map has to exist before the registerFactory calls, because each call writes into it.
        this.mCMFactoryInterfaceMap = HashMap()
        registerFactory(ActivityConfig::class.java, ActivityConfigManager::class.java)
        registerFactory(CounterApi::class.java, CoinCounter::class.java)
        registerFactory(RewardAdPresenter::class.java, RewardAdPresenterImpl::class.java)
        registerFactory(ReceiveAwardApi::class.java, ReceiveAwardManager::class.java)
        registerFactory(ActiveApi::class.java, ActiveRepository::class.java)
        registerFactory(SoundPlayer::class.java, SoundPoolPlayer::class.java)
    }

    /** 登记接口与实现类，实例数组先留空 */
    private fun <T : Marker> registerFactory(interfaceClass: Class<T>, vararg implClasses: Class<out T>) {
        // Each entry pairs the implementation classes with a null array of the same length, and
        // registering an interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[interfaceClass] =
            FactoryEntry(arrayOf(*implClasses), arrayOfNulls<Marker>(implClasses.size))
    }
}
