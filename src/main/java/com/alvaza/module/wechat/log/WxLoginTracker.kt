/*
 * Reports WeChat login events in two ways. Events keyed by open id go straight to EventLogger
 * under "wechat". Events keyed by a source name ("from") go through the inherited log under the
 * wx_login tag, and reportFail adds a msg to them. reportNew logs both "new" and "start" with the
 * same payload, so a new user is also counted as started. reportRun and reportStart drop an empty
 * id without logging, but reportNew logs it anyway.
 */
package com.alvaza.module.wechat.log

import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import com.model.base.utils.BaseLogger
import org.json.JSONObject

object WxLoginTracker : BaseLogger() {

    override fun getTag() = "wx_login"

    fun reportNew(openId: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "id", openId)
        EventLogger.log("wechat", "new", ext)
        EventLogger.log("wechat", "start", ext)
    }

    fun reportRun(openId: String) {
        if (openId.isEmpty()) return
        val ext = JSONObject()
        JsonUtils.put(ext, "id", openId)
        EventLogger.log("wechat", "run", ext)
    }

    fun reportStart(openId: String) {
        if (openId.isEmpty()) return
        val ext = JSONObject()
        JsonUtils.put(ext, "id", openId)
        EventLogger.log("wechat", "start", ext)
    }

    fun reportShow(from: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "from", from)
        this.log("show", ext)
    }

    fun reportClick(from: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "from", from)
        this.log("click", ext)
    }

    fun reportClose(from: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "from", from)
        this.log("close", ext)
    }

    fun reportSuccess(from: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "from", from)
        this.log("success", ext)
    }

    fun reportFail(from: String, msg: String) {
        val ext = JSONObject()
        JsonUtils.put(ext, "from", from)
        JsonUtils.put(ext, "msg", msg)
        this.log("fail", ext)
    }
}
