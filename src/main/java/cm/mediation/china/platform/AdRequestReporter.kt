/*
 * Packs an ad request's key, scene, boolean result and reason into one JSON object and logs it
 * through EventLogger.
 */
package cm.mediation.china.platform

import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object AdRequestReporter {

    @JvmStatic
    fun reportRequest(key: String, requestScene: String, result: Boolean, reason: String) {
        val json = JSONObject()
        JsonUtils.put(json, "key", key)
        JsonUtils.put(json, "request_scene", requestScene)
        JsonUtils.put(json, "result", result)
        JsonUtils.put(json, "reason", reason)
        // Both labels are fixed, so every call logs under the same "ad"/"request" pair.
        EventLogger.log("ad", "request", json)
    }
}
