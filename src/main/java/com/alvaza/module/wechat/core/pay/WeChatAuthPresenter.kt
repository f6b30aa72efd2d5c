/*
 * Drives WeChat login in steps. startAuth sends an authorization request through the WeChat SDK,
 * and onAuthResponse turns the SDK reply into an auth code or an AuthCode error for AuthCallback
 * listeners. The code reaches the presenter only through a listener, so the caller must pass it
 * back into requestAccessToken. That method exchanges the code for an access token and openid, and
 * requestUserInfo then fetches the profile and passes it to a BindApi instance, which finishes the
 * bind. Every HTTP call goes through postRequest, whose RequestCallback logs before parsing.
 */
package com.alvaza.module.wechat.core.pay

import cm.lib.ModuleRegistry
import cm.lib.core.contract.HttpClient
import cm.lib.core.contract.HttpResponse
import cm.lib.core.im.BasePresenter
import com.alvaza.config.ServerConfig
import com.alvaza.module.wechat.WechatConfig
import com.alvaza.module.wechat.core.WechatModule
import com.alvaza.module.wechat.core.bean.AccessTokenBean
import com.alvaza.module.wechat.core.bean.AuthCode
import com.alvaza.module.wechat.core.bean.UserInfoBean
import com.alvaza.module.wechat.core.bind.BindApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.utils.ApiUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatAuthPresenter : BasePresenter<AuthCallback>(), WeChatAuthView {
        private var _api: IWXAPI? = null
        /**
         * The first read creates and registers the SDK instance, and later reads return that same
         * instance.
         */
        val api: IWXAPI?
            get() {
                if (_api == null) {
                    createApi()
                }
                return _api
            }
    private fun createApi() {
        _api = WXAPIFactory.createWXAPI(WechatModule.moduleInstance.application, WechatConfig.wxAppId, false)
        // registerApp runs once for each created instance, right after it is made, with the same
        // app id.
        _api?.registerApp(WechatConfig.wxAppId)
    }

    /**
     * 处理授权响应
     * @param resp 微信 SDK 的 BaseResp 对象
     */
    fun onAuthResponse(resp: BaseResp?) {
        // A null response is reported to listeners as ERR_UNKNOWN.
        if (resp == null) {
            notifyListener { notifyUnknownError(it) }
            return
        }

        when {
            // 授权成功
            resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp -> {
                // Success needs both ERR_OK and a SendAuth.Resp; an ERR_OK reply of any other type
                // falls to the else branch and is reported as unknown.
                val code = resp.code
                notifyListener { notifyAuthSuccess(code, it) }
            }
            // 授权被拒绝
            resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                notifyListener { notifyAuthDenied(it) }
            }
            // 用户取消授权
            resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> {
                notifyListener { notifyUserCancelled(it) }
            }
            // 其他未知错误
            else -> {
                notifyListener { notifyUnknownFailure(it) }
            }
        }
    }

    // ==================== 通知监听器的辅助方法 ====================

    private fun notifyUnknownError(listener: AuthCallback) =
        listener.onAuthError( AuthCode.ERR_UNKNOWN.value)

    private fun notifyAuthSuccess(code: String, listener: AuthCallback) =
        listener.onAuthCode(code)

    private fun notifyAuthDenied(listener: AuthCallback) =
        listener.onAuthError(AuthCode.ERR_AUTH_DENIED.value)

    private fun notifyUserCancelled(listener: AuthCallback) = listener.onAuthError(AuthCode.ERR_USER_CANCEL.value)

    private fun notifyUnknownFailure(listener: AuthCallback) =
        listener.onAuthError(AuthCode.ERR_UNKNOWN.value)

    /**
     * Only startAuth uses this, and it does so before any request is sent.
     */
    private fun notifyNotInstalled(listener: AuthCallback) =
        listener.onAuthError(AuthCode.ERR_UNINSTALL.value)

    // ==================== 具体功能实现 ====================
    /**
     * 开始微信授权
     */
    override fun startAuth() {
        // A null api ends the call silently, without notifying any listener.
        val wxApi = api ?: return
        // When WeChat is not installed, listeners get ERR_UNINSTALL and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            notifyListener { notifyNotInstalled(it) }
            return
        }

        sendAuthRequest()
    }

    /**
     * 发送授权请求到微信
     */
    private fun sendAuthRequest() {
        // The SDK reply to this request is handled by onAuthResponse. The snsapi_userinfo scope
        // asks for the profile access that requestUserInfo later uses.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "diandi_wx_login"
        }
        api!!.sendReq(req)
    }

    /**
     * Step 1: trades the auth code for a token. An empty or unparsable body, isSuccess being
     * false, or a missing access_token or openid each count as failure and are reported as
     * ERR_UNKNOWN.
     */
    override fun requestAccessToken(code: String) {
        val params = mutableMapOf<String, String>()
        params["appid"] = WechatConfig.wxAppId
        params["secret"] = WechatConfig.wxAppSecret
        params["code"] = code
        params["grant_type"] = "authorization_code"
        val url = ServerConfig.wechatApiBase + "/sns/oauth2/access_token"
        postRequest(url, params) { response ->
            var bean: AccessTokenBean ?= null
            // Parse errors are only printed; bean then stays null and is treated as a failure
            // below.
            try {
                val json = ApiUtils.bufferToString(response)
                bean =if (json.isNotEmpty()){
                    val type = object : TypeToken<AccessTokenBean>() {}.type
                    Gson().fromJson<AccessTokenBean>(json, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Local copies let the isNullOrEmpty checks smart-cast both values to String for the
            // requestUserInfo call.
            val access_token = bean?.access_token
            val openid = bean?.openid
            if (bean == null || !bean.isSuccess() || access_token.isNullOrEmpty() || openid.isNullOrEmpty()) {
                //授权失败
                notifyListener {
                    notifyUnknownError(it)
                }
            } else {
                //                    授权成功
                requestUserInfo(access_token, openid)
            }
        }

    }
    /**
     * 步骤2：获取微信用户信息
     */
    fun requestUserInfo(accessToken: String, openid: String) {
        val params = mutableMapOf<String, String>()
        params["access_token"] = accessToken
        params["openid"] = openid
        val url = ServerConfig.wechatApiBase + "/sns/userinfo"

        postRequest(url, params) { response ->
            var bean: UserInfoBean ?= null
            try {
                val json = ApiUtils.bufferToString(response)
                bean =if (json.isNotEmpty()){
                    val type = object : TypeToken<UserInfoBean>() {}.type
                    Gson().fromJson<UserInfoBean>(json, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Failure here is only an empty or unparsable body or isSuccess being false. Openid,
            // nickname and avatar URL may still be null and are passed on as they are. The bind
            // result then goes to the BindView listeners of that BindApi instance, not to
            // AuthCallback listeners.
            if (bean == null||!bean.isSuccess()) {
                //授权失败
                notifyListener {
                    notifyUnknownError(it)
                }
            } else {
                //                    授权成功
                WechatModule.moduleInstance.createInstance(BindApi::class.java).bindUserInfo(bean.openid,bean.nickname,bean.headimgurl)

            }
        }
    }
    private fun postRequest(
        url: String,
        params: Map<String, String>,
        callback: (HttpResponse) -> Unit
    ) {
        // A new HttpClient is obtained for each call, with both timeouts set to 12000. The
        // RequestCallback holds the same url and params, so the log shows exactly what was sent.
        ModuleRegistry.getInstance().createInstance(HttpClient::class.java)
            .requestAsyncWithRetry(
                url,
                params,
                null,
                null,
                RequestCallback(
                    callback,
                    url,
                    params
                ),
                12000, 12000, false
            )
    }
}
