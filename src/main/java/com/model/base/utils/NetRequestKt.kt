@file:JvmName("NetRequestKt")

package com.model.base.utils

import cm.lib.ModuleRegistry
import cm.lib.core.contract.HttpCallback
import cm.lib.core.contract.HttpClient
import cm.lib.core.contract.HttpResponse
import app.lib.utils.AppInfoUtils
import app.lib.utils.DeviceIdUtils
import app.lib.utils.EventBus
import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import app.lib.utils.MmkvStore
import app.lib.utils.TextCodec
import app.lib.utils.ToastUtils
import cm.mediation.china.MediationManager
import cm.mediation.china.core.mediation.`in`.AdController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import org.json.JSONObject

/**
 * A getter with no backing field, so every read asks MediationManager for an AdController again
 * rather than keeping one here.
 */
val mediationMgr: AdController
    get() {
        return MediationManager.getInstance().createInstance(AdController::class.java)
    }

/**
 * 同步请求
 * @param url 地址
 * @param para 请求参数
 */
fun requestSync(
    url: String,
    para: Map<String, Any>,
    encrypt: Boolean
): HttpResponse {
    // The logging below uses this packed map through toLogString, so the logged copy shows *** in
    // place of access_token.
    val paraNew = para.paraPacket()
    val obj = JSONObject()
    JsonUtils.put(obj, "url", url)
    JsonUtils.put(obj, "data", paraNew.toLogString())
    EventLogger.log("requestData", "request", obj)

    val client = ModuleRegistry.getInstance().createInstance(HttpClient::class.java)
    // The response is returned directly, so the limit check and logging below run only after the
    // server has answered.
    val res = client.requestWithOptions(url, paraNew, null, 12000, 12000, true, false)

    handleUserLimit(res.parseCode(), res.parseCountdownTime())
    // Logs the body when there is one and the response message otherwise, so a call that returns
    // no body still leaves a log entry.
    val respStr = if (ToastUtils.isNotEmpty(res.bufferToString())) {
        res.bufferToString()
    } else {
        res.getMessage()
    }

    val obj2 = JSONObject()
    JsonUtils.put(obj2, "url", url)
    // The result may be null, and toString then logs it as the text null.
    JsonUtils.put(obj2, "data", unescapeUnicode(respStr).toString())
    EventLogger.log("requestData", "response", obj2)

    // Returns the response as received; logging and the limit state are the only side effects.
    return res
}

/**
 * 异步请求，参数带公共参数打包
 * @param url 地址
 * @param params 请求参数
 * @param block 回调
 */
fun requestEncrypted(
    url: String, params: Map<String, Any>,
    encrypt: Boolean = false, block: (HttpResponse) -> Unit
) {
    // Always packs the params, unlike requestAsync, which can send them raw.
    val paraNew = params.paraPacket()
    val client = ModuleRegistry.getInstance().createInstance(HttpClient::class.java)
    // All handling lives in onFailure: the request is logged only once this callback fires, so the
    // request entry and the response entry are written together.
    client.requestAsyncWithOptions(url, paraNew, null, null, object : HttpCallback {
        override fun onFailure(
            requestUrl: String?,
            requestParams: Map<String, String>?,
            data: Any?,
            response: HttpResponse
        ) {
            // The limit check runs before logging and before the block, so the block already sees
            // the updated is_user_limit flag.
            handleUserLimit(response.parseCode(), response.parseCountdownTime())
            val obj = JSONObject()
            JsonUtils.put(obj, "url", url)
            JsonUtils.put(obj, "data", paraNew.toLogString())
            EventLogger.log("requestData", "request", obj)
            val respStr =  if(ToastUtils.isNotEmpty(response.bufferToString())){
                response.bufferToString()
            }else{
                response.getMessage()
            }
            // Parse errors are caught and give null, so a body that is not JSON cannot stop the
            // logging or the block below.
            val bean = try {
                val str = response.bufferToString()
                if (str.isNotEmpty()) {
                    val type = BaseBeanTypeOne().type
                    Gson().fromJson<BaseBean<Any>>(str, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val code = bean?.code
            if (code != null) {

            }
            val obj2 = JSONObject()
            JsonUtils.put(obj2, "url", url)
            JsonUtils.put(obj2, "data", unescapeUnicode(respStr).toString())
            EventLogger.log("requestData", "response", obj2)
            // The caller's block runs last, after both log entries.
            block(response)
        }
    }, 12000, 12000, true, false)
}

/**
 * 异步请求
 * @param url 地址
 * @param para 请求参数
 * @param isNeedPara 是否打包公共参数
 * @param block 回调
 */
fun requestAsync(
    url: String, para: Map<String, String>,
    encrypt: Boolean, isNeedPara: Boolean, block: (HttpResponse) -> Unit
) {
    // With isNeedPara false, the caller's map is sent unchanged, with no common fields and no data
    // wrapper.
    val paraNew = if (isNeedPara) para.paraPacket() else para
    val client = ModuleRegistry.getInstance().createInstance(HttpClient::class.java)
    client.requestAsyncWithOptions(url, paraNew, null, null, object : HttpCallback {
        override fun onFailure(
            requestUrl: String?,
            requestParams: Map<String, String>?,
            data: Any?,
            response: HttpResponse
        ) {
            handleUserLimit(response.parseCode(), response.parseCountdownTime())
            val obj = JSONObject()
            JsonUtils.put(obj, "url", url)
            JsonUtils.put(obj, "data", paraNew.toLogString())
            EventLogger.log("requestData", "request", obj)
            val respStr =  if(ToastUtils.isNotEmpty(response.bufferToString())){
                response.bufferToString()
            }else{
                response.getMessage()
            }
            val bean = try {
                val str = response.bufferToString()
                if (str.isNotEmpty()) {
                    val type = BaseBeanTypeTwo().type
                    Gson().fromJson<BaseBean<Any>>(str, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val code = bean?.code
            if (code != null) {

            }
            val obj2 = JSONObject()
            JsonUtils.put(obj2, "url", url)
            JsonUtils.put(obj2, "data", unescapeUnicode(respStr).toString())
            EventLogger.log("requestData", "response", obj2)
            block(response)
        }
    }, 12000, 12000, true, false)
}

/**
 * 返回数据处理
 */
fun handleUserLimit(code: Int, countdown: Long) {
    // Code 9000 posts event_account_is_abnormal; any other code posts nothing here.
    if (code == 9000) {
        EventBus.post("event_account_is_abnormal", true)
    }
    // A positive countdown is forwarded unchanged, e.g. 300 posts event_account_is_abnormal_timer
    // with 300; zero or a negative value posts nothing.
    if (countdown > 0L) {
        EventBus.post("event_account_is_abnormal_timer", countdown)
    }
    // Limited while the server says so: code 9000 or a running ban countdown.
    MmkvStore.putBoolean("is_user_limit", code == 9000 || countdown > 0L)
}

fun HttpResponse.parseCode(): Int {
    // An empty, non-JSON or unparseable body gives null here and so code 0 below, which never
    // matches 9000.
    val bean : BaseBean<Any>? = try {
        val str = this.bufferToString()
        if (str.isNotEmpty()) {
            val type = object : TypeToken<BaseBean<Any>>() {}.type
            Gson().fromJson(str, type)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    return bean?.code ?: 0
}

fun HttpResponse.parseCountdownTime(): Long {
    return try {
        // Walks data.limited_time_locking.countdown_time, e.g.
        // {"data":{"limited_time_locking":{"countdown_time":300}}} gives 300; any missing level,
        // wrong type or non-JSON body throws and yields 0.
        val json = JSONObject(this.bufferToString())
        val data = json.getJSONObject("data")
        val limitedObj = data.getJSONObject("limited_time_locking")
        limitedObj.getLong("countdown_time")
    } catch (e: Exception) {
        0L
    }
}

/**
 * 公共参数
 */
fun buildCommonParams(): JSONObject {
    val commonParams = JSONObject()
    // The version code and the device id are read again on each call, from the registry context.
    val versionCode: Int = AppInfoUtils.getVersionCode(ModuleRegistry.getContext())
    JsonUtils.put(commonParams, "app_version_code", versionCode)

    val deviceId: String = DeviceIdUtils.getDeviceId(ModuleRegistry.getContext())
    JsonUtils.put(commonParams, "device_id", deviceId)

    if (commonParams.has("access_token").not()) {
        val token: String = getToken()
        JsonUtils.put(commonParams, "access_token", token)
    }

    // request_id encodes the device id with the current millis appended, e.g. id abc at millis 123
    // encodes abc123, so calls made at different times get different ids.
    val encryptedDeviceId: String = TextCodec.encode(DeviceIdUtils.getDeviceId(ModuleRegistry.getContext()).toString() + System.currentTimeMillis())
    JsonUtils.put(commonParams, "request_id", encryptedDeviceId)

    return commonParams
}

fun Map<String, Any>.paraPacket(): Map<String, String> {
    // Common fields go in first and the caller's entries are put after them into the same
    // JSONObject; e.g. mapOf("page" to 1) yields a one-entry map whose data value is JSON text
    // holding app_version_code, device_id, access_token, request_id and page.
    val paramsData = buildCommonParams()
    forEach {
        JsonUtils.put(paramsData, it.key, it.value)
    }
    return mutableMapOf("data" to paramsData.toString())
}

/**
 * 日志用参数字符串，隐藏 access_token
 */
private fun Map<String, String>.toLogString(): String {
    // A map with no data entry is logged by plain toString.
    val data = this["data"] ?: return toString()
    return try {
        val json = JSONObject(data)
        if (json.has("access_token")) {
            // Only the copy made for the log is masked: the edit goes into a new JSONObject and
            // then into a copied map.
            json.put("access_token", "***")
        }
        toMutableMap().apply { put("data", json.toString()) }.toString()
    } catch (e: Exception) {
        toString()
    }
}

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level unescapeUnicode, whose
 * compiled signature would otherwise be identical.
 */
@JvmName("unescapeUnicodeOf")
fun String?.unescapeUnicode(): String? = unescapeUnicode(this)

fun unescapeUnicode(str: String?): String? {
    if (str == null) return null
    val sb = StringBuffer()
    var i = 0
    val length = str.length
    while (i < length) {
        val c = str[i]
        if (c == '\\' && i < length - 5 && (str[i + 1] == 'u' || str[i + 1] == 'U')) {
            try {
                val hex = str.substring(i + 2, i + 6)
                val code = hex.toInt(16)
                sb.append(code.toChar())
                i += 5  // пропускаем \uxxxx
            } catch (e: NumberFormatException) {
                // если формат неправильный, просто добавляем '\'
                sb.append(c)
            }
        } else {
            sb.append(c)
        }
        i++
    }
    return sb.toString()
}
