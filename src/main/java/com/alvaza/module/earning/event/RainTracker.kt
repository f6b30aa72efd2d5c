/*
 * Reports rain actions under the key "rain". Five methods send only an action name through
 * sendEvent, while trackFail adds a payload.
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender
import org.json.JSONObject

object RainTracker : EventSender() {
    override fun getEventKey(): String = "rain"

    fun trackShow() {
        sendEvent("show")
    }

    fun trackStartClick() {
        sendEvent("start_click")
    }

    fun trackGameShow() {
        sendEvent("game_show")
    }

    fun trackFinish() {
        sendEvent("finish")
    }

    fun trackSuccess() {
        sendEvent("success")
    }

    /**
     * The failure text goes in a "msg" field and travels through postEvent, not sendEvent.
     */
    fun trackFail(msg: String) {
        val pfm = JSONObject().apply {
            put("msg", msg)
        }
        postEvent("fail", pfm)
    }
}
