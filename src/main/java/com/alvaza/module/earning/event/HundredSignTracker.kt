/*
 * Reports actions of the hundred sign-in flow. Plain actions pass only a name to the inherited
 * sendEvent, while trackShowReward and trackContinue build a JSONObject of string fields and pass
 * it to postEvent. getEventKey returns "hundred_sign".
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender
import org.json.JSONObject

object HundredSignTracker : EventSender() {
    override fun getEventKey(): String = "hundred_sign"

    /**
     * All three values go in as strings, so callers format the amount before calling.
     */
    fun trackShowReward(get: String, amount: String, from: String) {
        val pfm = JSONObject().apply {
            put("get", get)
            put("amount", amount)
            put("from", from)
        }
        postEvent("show", pfm)
    }

    fun trackContinueClick() {
        sendEvent("continue_click")
    }

    fun trackClose() {
        sendEvent("close")
    }

    fun trackSuccess() {
        sendEvent("success")
    }

    fun trackContinue(day: String) {
        val pfm = JSONObject().apply {
            put("day", day)
        }
        postEvent("continue", pfm)
    }
}
