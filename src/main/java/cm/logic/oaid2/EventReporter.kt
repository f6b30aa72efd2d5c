/*
 * Base for event reporters: each subclass names an eventSource, and reportEvent logs that source,
 * key and optional JSON through EventLogger.
 */
package cm.logic.oaid2

import app.lib.utils.EventLogger
import org.json.JSONObject

abstract class EventReporter {
    abstract val eventSource: String

    fun reportEvent(key2: String) {
        reportEvent(key2, null)
    }

    fun reportEvent(key2: String, json: JSONObject?) {
        EventLogger.log(
            eventSource,
            key2,
            json
        )
    }
}
