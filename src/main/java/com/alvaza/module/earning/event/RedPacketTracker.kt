/*
 * Reports red-packet actions, from the first show through the result and success, under the key
 * "red". Every method builds a fresh JSONObject that holds a "from" string and passes it, with the
 * action name, to the inherited postEvent. No method uses sendEvent, so each event carries its
 * source.
 */
package com.alvaza.module.earning.event

import com.model.base.base.EventSender
import org.json.JSONObject

object RedPacketTracker : EventSender() {
    override fun getEventKey(): String = "red"

    fun trackShow(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("show", pfm)
    }

    fun trackClose(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("close", pfm)
    }

    fun trackClick(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("click", pfm)
    }

    /**
     * This is the only event that adds a second field: the amount, as a string, sent next to the
     * source.
     */
    fun trackResultShow(from: String, amount: String) {
        val pfm = JSONObject().apply {
            put("from", from)
            put("amount", amount)
        }
        postEvent("result_show", pfm)
    }

    fun trackContinue(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("continue", pfm)
    }

    fun trackResultClose(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("result_close", pfm)
    }

    fun trackSuccess(from: String) {
        val pfm = JSONObject().apply {
            put("from", from)
        }
        postEvent("success", pfm)
    }
}
