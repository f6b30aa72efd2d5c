/*
 * Reports wheel actions under the key "wheel". trackResult is the only method with a payload,
 * sending a source and an optional number through postEvent. The other nine methods send only an
 * action name through sendEvent.
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender
import org.json.JSONObject

object WheelTracker : EventSender() {
    override fun getEventKey(): String = "wheel"

    fun trackResult(from: String, num: String?) {
        val pfm = JSONObject().apply {
            put("from", from)
            // When num is null the payload holds only "from".
            num?.let {
                put("num", num)
            }
        }
        postEvent("result", pfm)
    }

    fun trackShow() {
        sendEvent("show")
    }

    fun trackBack() {
        sendEvent("back")
    }

    fun trackLuckClick() {
        sendEvent("luck_click")
    }

    fun trackDoubleClick() {
        sendEvent("double_click")
    }

    fun trackDoubleClose() {
        sendEvent("double_close")
    }

    fun trackChanceClick() {
        sendEvent("chance_click")
    }

    fun trackChanceClose() {
        sendEvent("chance_close")
    }

    fun trackFinish() {
        sendEvent("finish")
    }

    fun trackSuccess() {
        sendEvent("success")
    }
}
