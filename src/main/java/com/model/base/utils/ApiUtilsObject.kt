package com.model.base.utils

import cm.lib.core.contract.HttpResponse
import com.model.base.bean.BaseBean
import com.model.base.config.AppConfigSource
import com.model.base.factory.BaseModelFactory

/** The helpers of ApiUtils.kt by class name, for Java and Kotlin callers. */
object ApiUtils {
    @JvmStatic fun bufferToString(response: HttpResponse): String = response.bufferToString()
    @JvmStatic fun isResponseInvalid(bean: BaseBean<*>?): Boolean = com.model.base.utils.isResponseInvalid(bean)

    @JvmStatic
    @JvmOverloads
    fun handleResult(realBean: BaseBean<*>?, toastMsg: String? = null, runnable: () -> Unit) =
        if (toastMsg == null) com.model.base.utils.handleResult(realBean, block = runnable)
        else com.model.base.utils.handleResult(realBean, toastMsg, runnable)

    @JvmStatic fun setWechatBind(isBind: Boolean) = com.model.base.utils.setWechatBind(isBind)
    @JvmStatic val isWechatBind: Boolean get() = com.model.base.utils.isWechatBind()
    @JvmStatic fun isDeviceException(): Boolean = com.model.base.utils.isDeviceException()
    @JvmStatic fun saveOriginalLoginInfo(json: String?) = com.model.base.utils.saveOriginalLoginInfo(json)
    @JvmStatic fun getOriginalLoginInfo(): String? = com.model.base.utils.getOriginalLoginInfo()
    @JvmStatic fun formatCount(count: Int): String = com.model.base.utils.formatCount(count)

    /** The device check is on when the remote config's "virtual" switch is. */
    @JvmStatic
    fun isCheatCheckEnabled(): Boolean =
        BaseModelFactory.getInstance().createInstance(AppConfigSource::class.java).isVirtualEnabled()
}
