/*
 * Logs a permission event under source "permission" and key "imei", with action, imei and source
 * packed as JSON; CMSplashActivity sends request, get and denied actions.
 */
package cm.logic.oaid2

import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import org.json.JSONObject

fun reportPermission(action: String, imei: String?, source: String) {
    val json = JSONObject()
    JsonUtils.put(
        json,
        "action",
        action
    )
    JsonUtils.put(
        json,
        "imei",
        imei
    )
    JsonUtils.put(
        json,
        "source",
        source
    )
    EventLogger.log("permission", "imei", json)
}
