/*
 * Holds one shared WechatModule that maps contract interfaces to implementation classes:
 * WeChatAuthView to WeChatAuthPresenter and BindApi to WeChatBindPresenter. The constructor fills
 * this map, so it is ready once the companion's instance exists. The application field is lateinit
 * and is set by WechatConfig.init, so reading it earlier throws.
 */
package com.alvaza.module.wechat.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BasePresenter
import com.alvaza.module.wechat.core.bind.BindApi
import com.alvaza.module.wechat.core.bind.WeChatBindPresenter
import com.alvaza.module.wechat.core.pay.WeChatAuthPresenter
import com.alvaza.module.wechat.core.pay.WeChatAuthView
import java.util.HashMap

class WechatModule : BasePresenter<Any>() {

    companion object {
        private val instance: WechatModule = WechatModule()

        val module: WechatModule
            get() = this.instance

        @JvmStatic
        val moduleInstance: WechatModule
            get() = module
    }

    init {
        // The map must exist before registerFactory writes into it, or the first put would fail.
        this.mCMFactoryInterfaceMap = HashMap()
        this.registerFactory<WeChatAuthView>(
            WeChatAuthView::class.java,
            WeChatAuthPresenter::class.java
        )
        this.registerFactory<BindApi>(BindApi::class.java, WeChatBindPresenter::class.java)
    }

    // Maps an interface to its implementation classes; instances are created lazily, so the slots start empty.
    private fun <T : Marker> registerFactory(type: Class<T>, vararg implementations: Class<out T>) {
        this.mCMFactoryInterfaceMap[type] =
            this.FactoryEntry(arrayOf(*implementations), arrayOfNulls<Marker>(implementations.size))
    }

    lateinit var application: Application
}
