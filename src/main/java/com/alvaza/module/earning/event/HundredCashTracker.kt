/*
 * Reports three named actions, show, continue_click and close, through the inherited sendEvent;
 * getEventKey returns "hundred_cash".
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender

object HundredCashTracker : EventSender() {
    override fun getEventKey(): String = "hundred_cash"

    fun trackShow() {
        sendEvent("show")
    }

    fun trackContinueClick() {
        sendEvent("continue_click")
    }

    fun trackClose() {
        sendEvent("close")
    }
}
