/*
 * Reports the shumeng steps under source "shumeng" through EventReporter: start, request_id,
 * request_complete with the id, and end with result as 1 or 0, the times value and the id. These
 * calls only build and log JSON, so callers choose the order.
 */
package cm.logic.oaid2

import app.lib.utils.JsonUtils
import org.json.JSONObject

object ShumengReporter : EventReporter() {
    fun reportEnd(result: Boolean, times: Int, id: String) {
        val json = JSONObject()
        JsonUtils.put(
            json,
            "result",
            if (result) 1 else 0
        )
        JsonUtils.put(json, "times", times)
        JsonUtils.put(
            json,
            "shumeng_id",
            id
        )
        reportEvent("end", json)
    }

    fun reportStart() {
        reportEvent("start")
    }

    fun reportRequestId() {
        reportEvent("request_id")
    }

    fun reportRequestComplete(id: String) {
        val json = JSONObject()
        JsonUtils.put(
            json,
            "shumeng_id",
            id
        )
        reportEvent("request_complete", json)
    }

    override val eventSource: String
        get() = "shumeng"
}
