/*
 * Stores session values in MmkvStore under fixed keys and checks BaseBean server replies.
 * handleResult runs the caller's block only for a valid reply. Otherwise it posts a toast, and
 * showErrorToast takes its text from the server msg or, failing that, from getErrorMessage's code
 * table. The other helpers stand alone.
 */
package com.model.base.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cm.lib.ModuleRegistry
import cm.lib.core.contract.HttpResponse
import cm.lib.core.contract.RepeatingTimer
import app.lib.utils.MmkvStore
import app.lib.utils.ToastUtils
import com.model.base.bean.BaseBean
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * 保存认证Token
 * @param access_token String 认证Token
 */
fun saveToken(access_token: String?) {
    // Null or empty tokens return early, so a stored token is never overwritten with nothing.
    if (isAnyEmpty(access_token)) {
        return
    }
    MmkvStore.putString("token", access_token!!)
}

fun getToken(): String = MmkvStore.getString("token")

fun setWechatBind(isBind: Boolean) = MmkvStore.putBoolean("is_wechat_bind", isBind)

fun isWechatBind(): Boolean = MmkvStore.getBoolean("is_wechat_bind")

fun isDeviceException() = MmkvStore.getBoolean("device_exception")

fun setDeviceException(device_exception: Boolean) =
    MmkvStore.putBoolean("device_exception", device_exception)

// 存储原始登录信息
fun saveOriginalLoginInfo(json: String?) {
    MmkvStore.putString("original_login_info", json)
}


fun getOriginalLoginInfo() = MmkvStore.getString("original_login_info", null)

// 扩展函数：将响应体转换为字符串
fun HttpResponse.bufferToString(): String =
    if (buffer == null) "" else String(buffer)

/**
 * A reply is valid only when bean is non-null, code equals 1 and data is non-null; every other
 * code counts as a failure.
 */
fun isResponseInvalid(bean: BaseBean<*>?): Boolean {
    return bean == null || bean.code != 1 || bean.data == null
}

fun handleResult(
    bean: BaseBean<*>?,
    toastMsg: String = "网络请求失败，请检查手机网络",
    block: () -> Unit
) {
    if (isResponseInvalid(bean)) {
        if (ToastUtils.isNotEmpty(toastMsg)) {
            // Posting to the main looper shows the toast on the main thread whichever thread calls
            // this; the return below does not wait for it.
            Handler(Looper.getMainLooper()).post {
                showErrorToast(bean, toastMsg)
            }
        }
        return
    }

    block()
}

private fun showErrorToast(bean: BaseBean<*>?, toastMsg: String) {
    val msg = bean?.msg
    if (msg.isNullOrEmpty()) {
        // With no server msg the code picks the text; a null bean gives code 0, which has no
        // mapping, so toastMsg is shown.
        val errorMsg = getErrorMessage(bean?.code ?: 0, toastMsg)
        ToastUtils.show(errorMsg)
    } else {
        bean?.msg?.let {
            ToastUtils.show(it)
        }
    }
}

/**
 * 传入的对象中任一个为空即返回true，否则返回false
 */
fun isAnyEmpty(vararg obj: Any?): Boolean {
    var result = false
    // Stops at the first null or empty string; non-null values of other types never count as
    // empty, e.g. isAnyEmpty(5, "") is true and isAnyEmpty(5, "a") is false.
    for (tmp in obj) {
        if (tmp is String) {
            result = TextUtils.isEmpty(tmp)
        } else if (tmp == null) {
            result = true
        }
        if (result) {
            break
        }
    }
    return result
}

/**
 * 格式化次数类统计字符串
 * @param count Int 次数
 * @return String 格式化后的文字
 */
fun formatCount(count: Int): String {
    // 超过 10 的 targetDigit 次方时开始使用x万作单位
    val targetDigit = 4
    // Strictly above 10^4: 10000 stays "10000", while 123456 becomes 12.3456 and prints as "12.3
    // W".
    return if (count > 10.0.pow(targetDigit)) {
        "${DecimalFormat("#.0").format(count / 10.0.pow(targetDigit))} W"
    } else {
        "$count"
    }
}

/**
 * 开启定时器
 * @param delay Long 第一次运行时等待时间
 * @param interval Long 定时时间间隔
 * @param block Function1<RepeatingTimer, Unit> 业务逻辑
 * @return RepeatingTimer 定时器
 */
fun startTimer(
    delay: Long,
    interval: Long,
    block: RepeatingTimer.() -> Unit
): RepeatingTimer =
    ModuleRegistry.getInstance().createInstance(RepeatingTimer::class.java).also { timer ->
        timer.start(delay, interval) { timer.block() }
    }

/**
 * 获取错误信息
 * @param code 错误代码
 * @param defaultToastMsg String 若找不到对应描述,则用此值代替
 * @return String 错误描述
 */
fun getErrorMessage(code: Int, defaultToastMsg: String): String {
    // 未匹配到则用传入的默认信息
    val message = when (code) {
        1000 -> "参数错误"
        1001 -> "参数解码失败"
        1002 -> "参数解码后转成json格式失败"

        1005 -> "逻辑判断问题"
        1022 -> "access_token错误"
        1023 -> "接口无包名"

        2003 -> "请求重复"

        3100 -> "未绑定微信"
        3101 -> "获取微信access_token错误"
        3102 -> "获取微信用户详细信息错误"
        3201 -> "提现错误"
        3202 -> "提现验证无效"
        3204 -> "每日抽奖提现已过限制时间"

        4000 -> "被拦截用户"
        4001 -> "用户余额不足"

        -1 -> "服务器错误"
        else -> ""
    }
    // Codes outside the table give an empty string, which is replaced by the default, e.g. 4001
    // returns its own text and 9999 returns defaultToastMsg.
    return message.takeIf { it.isNotEmpty() } ?: defaultToastMsg
}
