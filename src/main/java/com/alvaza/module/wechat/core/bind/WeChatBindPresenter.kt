/*
 * Sends a WeChat user's openid, nickname and avatar URL to the bind endpoint through an encrypted
 * request, parses the reply into a BaseBean, and tells BindView listeners the outcome. On success
 * it also marks the account as bound, reports and stores the openid, and shows a toast. On
 * failure, listeners get state 2 and the server message.
 */
package com.alvaza.module.wechat.core.bind

import cm.lib.core.im.BasePresenter
import app.lib.utils.ToastUtils
import com.alvaza.module.wechat.WechatConfig
import com.alvaza.module.wechat.log.WxLoginTracker
import com.alvaza.module.wechat.core.bean.BindBasePayBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestEncrypted
import java.net.URLEncoder

class WeChatBindPresenter : BasePresenter<BindView>(), BindApi {

    override fun bindUserInfo(openid: String ?, nickname: String? ,headimgurl :String?) {
        val params = mutableMapOf<String, String>()
        params["type"] = "1"
        params["openid"] =openid ?: ""
        // Nickname and avatar URL are URL-encoded, but openid is sent as is; a null value of any
        // of the three becomes an empty string.
        params["nickname"] = URLEncoder.encode(nickname ?: "", "UTF-8")
        params["headimgurl"] = URLEncoder.encode(headimgurl ?: "", "UTF-8")

        requestEncrypted(WechatConfig.bindWechatUrl, params) { response ->
            var bean: BaseBean<BindBasePayBean> ?= null
            // An empty body or a parse exception leaves bean null, which the check below treats as
            // a failure; the exception is only printed.
            try {
                val json = ApiUtils.bufferToString(response)
                bean =if (json.isNotEmpty()){
                    val type = object : TypeToken<BaseBean<BindBasePayBean>>() {}.type
                    Gson().fromJson<BaseBean<BindBasePayBean>>(json, type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ApiUtils.handleResult(realBean = bean) {
                // Success needs a parsed bean whose data has status exactly 1; anything else,
                // including a null bean, goes to listeners with bean?.msg, which may itself be
                // null.
                if (bean == null || bean.data == null || bean.data!!.status != 1) {
                    notifyListener {
                        it.showStateMessage(2, bean?.msg)
                        it.showMessage(bean?.msg)
                    }
                    return@handleResult
                }
                // The bind flag is set even when openid is null; only the reporting and storing of
                // the openid are skipped in that case.
                ApiUtils.setWechatBind(true)
                openid?.let {
                    WxLoginTracker.reportNew(it)
                    WechatConfig.saveOpenId(it)
                }

                ToastUtils.show("绑定成功")
                notifyListener {
                    // Success and failure both report state 2, so listeners tell them apart by
                    // onBindSuccess versus showStateMessage.
                    it.showState(2)
                    it.onBindSuccess()
                }
            }
        }
    }
}
