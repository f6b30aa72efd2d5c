/*
 * Base for event loggers: subclasses supply a tag, and log forwards only non-empty keys, with
 * optional JSON, to EventLogger.
 */
package com.model.base.utils

import app.lib.utils.EventLogger
import org.json.JSONObject

abstract class BaseLogger {


    fun log(key2: String, json: JSONObject? = null) {
        if (key2.isEmpty()) return
        EventLogger.log(getTag(), key2, json)
    }

    abstract fun getTag(): String

    companion object BaseLog
}
