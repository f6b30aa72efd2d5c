/*
 * Runs the login request on a TaskRunner. login schedules a LoginCallback, whose execute builds
 * the request parameters, waits for the response, then logs and stores what comes back. It posts
 * the result code and message through scheduleWithMessage, and handleMessage turns that message
 * into the caller's callback, passing true only for code 1. All side effects happen in execute
 * before the callback runs: the token, open id, bind flag, device exception flag and raw response
 * are saved there.
 */
package com.alvaza.app.idiom.core.login

import android.os.Message
import android.text.TextUtils
import cm.lib.ModuleRegistry
import cm.lib.core.contract.HttpClient
import cm.lib.core.contract.Task
import cm.lib.core.contract.TaskRunner
import app.lib.utils.DeviceIdUtils
import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import app.lib.utils.MmkvStore
import app.lib.utils.StringUtils
import cm.logic.utils.ShumengHelper
import com.alvaza.app.idiom.ApiUrls
import com.alvaza.app.idiom.bean.LoginResult
import com.alvaza.app.idiom.bean.account.IAccountMgr
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.util.DeviceUtils
import com.alvaza.module.wechat.WechatConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.bufferToString
import com.model.base.utils.handleUserLimit
import com.model.base.utils.parseCode
import com.model.base.utils.parseCountdownTime
import com.model.base.utils.saveOriginalLoginInfo
import com.model.base.utils.saveToken
import com.model.base.utils.setDeviceException
import com.model.base.utils.setWechatBind
import com.model.base.utils.unescapeUnicode
import com.model.base.utils.paraPacket
import org.json.JSONObject
import java.util.LinkedHashMap

object LoginHelper {
    /**
     * next receives the result code, whether that code was 1, and the server's message.
     */
    fun login(next: (Int, Boolean, String?) -> Unit) {
        EventLogger.log("login", "request", null)
        val taskRunner: TaskRunner =
            ModuleRegistry.getInstance().createInstance(TaskRunner::class.java)
        // The runner is handed to the task so that execute can send its result back through it.
        taskRunner.schedule(LoginCallback(taskRunner, next))
    }

    internal class LoginCallback(
        val taskRunner: TaskRunner,
        val callback: (Int, Boolean, String?) -> Unit
    ) : Task() {
        override fun execute() {
            // A LinkedHashMap keeps insertion order, so parameters reach paraPacket in the order
            // they are added.
            val params: MutableMap<String, String> = LinkedHashMap()
            val channelName = DeviceUtils.getChannel(ModuleRegistry.getApplication())
            params["referrer_source"] = channelName
            params["login_time"] = System.currentTimeMillis().toString()
            // 设备号为空或全为0时改用数盟ID
            val deviceId = DeviceIdUtils.getDeviceId()
            // Example: a device id of 000000 filters to an empty string and falls back to the
            // ShumengHelper query id, while 0a00 keeps a non-zero character and is used as is.
            val shumengId =
                if (!deviceId.isNullOrEmpty() && deviceId.filter { it != '0' }.isNotEmpty()) deviceId else {
                    // The helper is initialized before its query id is first requested; later
                    // logins skip init.
                    if (!ShumengHelper.isInitialized()) {
                        ShumengHelper.init(AppCore.getApplication())
                        ShumengHelper.getQueryId(AppCore.getApplication())
                    } else {
                        ShumengHelper.getQueryId(AppCore.getApplication())
                    }
                }
            params["shumeng_id"] = shumengId
            val appConfig =
                BaseModelFactory.sInstance
                    .createInstance(AppConfigSource::class.java) as AppConfigSource
            // shumeng_data is added only when the config enables it; otherwise the later log reads
            // null for that entry from the map.
            if (appConfig.isShumengEnabled
            ) {
                params["shumeng_data"] = ShumengHelper.fetchData("login")
            }
            params["edition"] = "84"
            params["chance_plan"] = java.lang.String.valueOf(
                (BaseModelFactory.sInstance
                    .createInstance(AppConfigSource::class.java) as AppConfigSource).getChancePlan()
            )
            EventLogger.log("login",
                "para",
                JSONObject().apply { JsonUtils.put(this, "param", params["shumeng_data"]) })
            val urlString = ApiUrls.buildFullUrl(ApiUrls.loginUrl)
            // The request sends the map that paraPacket returns, not params.
            val requestParams: Map<String, String> = params.paraPacket()
            EventLogger.log(
                "requestData",
                "request",
                JSONObject().apply {
                    JsonUtils.put(this, "url", urlString)
                    JsonUtils.put(
                        this,
                        "data",
                        requestParams.toString()
                    )
                })

            val client: HttpClient =
                ModuleRegistry.getInstance().createInstance(HttpClient::class.java)
            // The call returns the response itself, so execute waits here until the response
            // arrives.
            val resp = client.requestWithOptions(
                urlString,
                requestParams,
                null,
                12000,
                12000,
                true,
                false
            )


            val code = resp.parseCode()
            val countdownTime = resp.parseCountdownTime()


            // The code and countdown go to handleUserLimit before any login state is saved.
            handleUserLimit(code, countdownTime)

            // Falls back to the response message when the body text is empty; either is unescaped
            // before logging.
            val errorMsg = if (StringUtils.isNotEmpty(resp.bufferToString())) resp.bufferToString()
                .unescapeUnicode() else resp.message.unescapeUnicode()
            EventLogger.log(
                "requestData",
                "response",
                JSONObject().apply {
                    JsonUtils.put(
                        this,
                        "url",
                        urlString
                    )
                    JsonUtils.put(
                        this,
                        "data",
                        errorMsg.toString().replace(
                            Regex("\"access_token\"\\s*:\\s*\"[^\"]*\""),
                            "\"access_token\":\"******\""
                        )
                    )
                })
            // The raw body is saved whether or not it parses.
            saveOriginalLoginInfo(resp.bufferToString())

            // An empty body or JSON that Gson cannot parse gives null, which later reads as code 0
            // and an empty token.
            val result: BaseBean<LoginResult>? = try {
                val json = resp.bufferToString()
                if (json.isNotEmpty()) {
                    // The TypeToken keeps the generic LoginResult argument that a plain class
                    // literal would lose to erasure.
                    val type = object :
                        TypeToken<BaseBean<LoginResult>>() {}.type
                    Gson().fromJson<BaseBean<LoginResult>>(json, type)
                } else null
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            val loginResult = result?.code ?: 0
            EventLogger.log("login",
                if (loginResult == 1) "success" else "failed",
                JSONObject().apply { JsonUtils.put(this, "msg", loginResult.toString()) })
            val token = result?.data?.access_token ?: ""
            EventLogger.log("login",
                "token::${if (token.isEmpty()) "" else "******"}",
                null)
            EventLogger.log(
                "login",
                "wechat_bind::${result?.data?.wechat_bind}",
                null
            )
            // Runs for every response; an absent open id is saved as an empty string.
            WechatConfig.saveOpenId(result?.data?.wechat_openid ?: "")
            // An empty token leaves any stored token in place, so isLogin keeps its previous
            // answer after a failed login.
            if (!TextUtils.isEmpty(token)) {
                MmkvStore.putString(
                    IAccountMgr.VALUE_STRING_TOKEN_KEY,
                    token
                )
                saveToken(token)
            }
            // The flag is set for code 4000 and cleared for every other code, including the 0 from
            // an unparsed response.
            setDeviceException(loginResult == 4000)
            val wechatBindStatus = result?.data?.wechat_bind ?: 0
            // Only a bind value of exactly 1 counts as bound; an absent value reads as 0.
            setWechatBind(wechatBindStatus == 1)

            // what carries the result code and obj carries the server message.
            val msg = Message().apply {
                what = loginResult
                obj = result?.msg
            }

            // The result leaves execute only as this message; the callback itself is invoked from
            // handleMessage.
            taskRunner.scheduleWithMessage(this, msg)
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // A null message falls to the else branch and reports code 0 with no message.
            when (msg?.what) {
                1 -> {
                    // Only code 1 reports success.
                    callback(1, true, msg.obj as String?)
                }

                4000 -> {
                    // 4000 reports as a failure like any other code; the device exception flag was
                    // already set in execute.
                    callback(4000, false, msg.obj as String?)
                }

                else -> {
                    callback(msg?.what ?: 0, false, msg?.obj as String?)
                }
            }

        }
    }
}
