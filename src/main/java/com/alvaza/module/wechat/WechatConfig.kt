/*
 * Stores the WeChat app id, secret and bind URL, which only init sets. It also keeps the open id
 * in MmkvStore under one key that openId reads back. init must run first, since it gives
 * WechatModule its Application and registers it with JsonUtils.
 */
package com.alvaza.module.wechat

import android.app.Application
import app.lib.utils.JsonUtils
import app.lib.utils.MmkvStore
import com.alvaza.module.wechat.core.WechatModule

object WechatConfig {

    var wxAppId = ""
        private set

    var wxAppSecret = ""
        private set

    var bindWechatUrl = ""
        private set

    val openId: String get() = MmkvStore.getString("wechat_open_id")

    fun init(
        application: Application,
        wxAppId: String,
        wxAppSecret: String,
        bindWechatUrl: String
    ) {
        WechatModule.module.application = application
        JsonUtils.register(WechatModule.moduleInstance)
        this.wxAppId = wxAppId
        this.wxAppSecret = wxAppSecret
        this.bindWechatUrl = bindWechatUrl
    }

    fun saveOpenId(openId: String) {
        MmkvStore.putString("wechat_open_id", openId)
    }
}
