package cm.logic.oaid2

import app.lib.utils.JsonUtils
import org.json.JSONObject

/**
 * Events for the "oaid" source: the steps of one OAID request.
 */
object OaidLogger : EventReporter() {
    /**
     * Each call sends one event under the "oaid" source; its payload keys are msg, reason, error
     * or oaid.
     */
    fun logMessage(message: String) {
        reportEvent("message", JSONObject().also { JsonUtils.put(it, "msg", message) })
    }

    fun logFailure(reason: String) {
        reportEvent("fail", JSONObject().also { JsonUtils.put(it, "reason", reason) })
    }

    fun logError(message: String, error: Throwable) {
        val json = JSONObject()
        JsonUtils.put(json, "msg", message)
        // Only the throwable's toString goes out, not its stack trace.
        JsonUtils.put(json, "error", error.toString())
        reportEvent("error", json)
    }

    fun logSuccess(oaid: String) {
        reportEvent("success", JSONObject().also { JsonUtils.put(it, "oaid", oaid) })
    }

    fun logRequestConfig() {
        reportEvent("request_config")
    }

    override val eventSource: String
        get() = "oaid"
}
