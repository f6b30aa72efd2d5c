/*
 * Reports finish and success actions under the key "shake" through the inherited sendEvent, with
 * no payload.
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender

object ShakeTracker : EventSender() {
    override fun getEventKey(): String = "shake"

    fun trackFinish() {
        sendEvent("finish")
    }

    fun trackSuccess() {
        sendEvent("success")
    }
}
