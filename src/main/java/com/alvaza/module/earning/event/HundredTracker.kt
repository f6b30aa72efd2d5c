/*
 * Reports seven parameterless actions, from show through finish and success, each as a bare name
 * passed to the inherited sendEvent. getEventKey returns "hundred", and no state is kept between
 * calls.
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender

object HundredTracker : EventSender() {
    override fun getEventKey(): String = "hundred"

    fun trackShow() {
        sendEvent("show")
    }

    fun trackMoneyClick() {
        sendEvent("money_click")
    }

    fun trackCashClick() {
        sendEvent("cash_click")
    }

    fun trackRuleClick() {
        sendEvent("rule_click")
    }

    fun trackSignClick() {
        sendEvent("sign_click")
    }

    fun trackFinish() {
        sendEvent("finish")
    }

    fun trackSuccess() {
        sendEvent("success")
    }
}
