package com.alvaza.answer.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import com.alvaza.answer.core.challenge.ChallengeManager
import com.alvaza.answer.core.challenge.ChallengeManagerImpl
import com.alvaza.answer.core.ranking.IntegralRankingController
import com.alvaza.answer.core.ranking.IntegralRankingPresenter
import com.alvaza.answer.core.ranking.PhysicalPowerManager
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.rewardad.RewardAdManager
import com.alvaza.answer.core.rewardad.RewardAdManagerImpl

/**
 * AnswerFactory：答题模块工厂类。
 * 登记各接口对应的实现类，并持有 Application。
 */
class AnswerFactory : BaseFactory() {

    companion object {
        /**
         * Created when the companion loads; getInstance, get and getFactory all return this one
         * object.
         */
        @JvmField
        val sInstance = AnswerFactory()

        @JvmStatic
        fun getInstance(): AnswerFactory = sInstance

        @JvmStatic
        fun get(): AnswerFactory = sInstance

        /** 交给 JsonUtils 的工厂 */
        @JvmStatic
        fun getFactory(): AnswerFactory = sInstance
    }

    /**
     * Reading application before init(application) throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    init {
        // The map must exist before the registerFactory calls below, which write into it.
        this.mCMFactoryInterfaceMap = HashMap()
        registerFactory(PhysicalPowerPresenter::class.java, PhysicalPowerManager::class.java)
        registerFactory(IntegralRankingController::class.java, IntegralRankingPresenter::class.java)
        registerFactory(RewardAdManager::class.java, RewardAdManagerImpl::class.java)
        registerFactory(ChallengeManager::class.java, ChallengeManagerImpl::class.java)
    }

    fun init(application: Application) {
        this.application = application
    }

    /** 登记接口与实现类，实例数组先留空 */
    private fun <T : Marker> registerFactory(interfaceClass: Class<T>, vararg implClasses: Class<out T>) {
        // There is one null instance slot per implementation class, in the same order. Registering
        // an interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[interfaceClass] =
            FactoryEntry(arrayOf(*implClasses), arrayOfNulls<Marker>(implClasses.size))
    }
}
