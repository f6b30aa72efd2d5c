/*
 * Logs events under a subclass key; sendEvent is postEvent without a JSON payload.
 */
package com.model.base.base

import app.lib.utils.EventLogger
import org.json.JSONObject

abstract class EventSender {
    abstract fun getEventKey(): String
    fun sendEvent(key2: String) {

        postEvent(key2,null)
    }

    fun postEvent(key2: String,json: JSONObject?) {
        EventLogger.log(
            getEventKey(), key2,json
        )
    }
}
