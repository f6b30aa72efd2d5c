/*
 * Wraps a response lambda as an HttpCallback that logs the request and then the response before
 * handing the response on. Credentials are masked in both logs: the secret and access_token
 * parameters in the request, and the access_token and refresh_token values in the response body.
 */
package com.alvaza.module.wechat.core.pay

import cm.lib.core.contract.HttpCallback
import cm.lib.core.contract.HttpResponse
import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import app.lib.utils.ToastUtils
import com.model.base.utils.ApiUtils
import com.model.base.utils.unescapeUnicode
import org.json.JSONObject

class RequestCallback constructor(
    private val callback: (HttpResponse) -> Unit,
    private val url: String,
    private val params: Map<String, String>
) : HttpCallback {

    override fun onResponse(
        url: String?,
        params: Map<String, String>?,
        context: Any?,
        response: HttpResponse
    ) {
        val request = JSONObject()
        JsonUtils.put(request, "url", this.url)
        // mask credentials before logging
        JsonUtils.put(request, "data", this.params.mapValues { (key, value) -> if (key == "secret" || key == "access_token") "***" else value }.toString())
        EventLogger.log("requestData", "request", request)

        // Falls back to the response message when the body string is empty.
        val originJson = if (ToastUtils.isNotEmpty(ApiUtils.bufferToString(response))) ApiUtils.bufferToString(response) else response.message
        val responseData = JSONObject()
        JsonUtils.put(responseData, "url", this.url)
        // Group 1 keeps the quoted key, colon and opening quote, and only the string value is
        // replaced: "access_token":"abc" becomes "access_token":"***".
        JsonUtils.put(responseData, "data", originJson.unescapeUnicode().toString().replace(Regex("(\"(?:access_token|refresh_token)\"\\s*:\\s*\")[^\"]*\""), "\$1***\""))
        EventLogger.log("requestData", "response", responseData)
        // The callback runs only after both log events have been written.
        callback(response)
    }


}
