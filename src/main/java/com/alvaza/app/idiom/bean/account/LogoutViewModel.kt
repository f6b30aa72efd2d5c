/*
 * Sends the logout request and reports through logoutResult whether the server answered with code
 * 1.
 */
package com.alvaza.app.idiom.bean.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvaza.app.idiom.ApiUrls
import com.model.base.utils.requestEncrypted
import org.json.JSONObject

class LogoutViewModel : ViewModel() {
    /**
     * Filled with postValue, so the request callback may deliver it from any thread.
     */
    val logoutResult = MutableLiveData<Boolean>()

    fun logout() {
        requestEncrypted(
            url = ApiUrls.buildFullUrl(ApiUrls.logoutUrl),
            params = emptyMap()
        ) { response ->
            logoutResult.postValue(
                try {
                    val responseBody = response.body?.let { String(it) }
                    val json = JSONObject(responseBody)
                    // optInt gives 0 when code is absent, so only an explicit 1 counts as success.
                    json.optInt("code") == 1
                } catch (e: Exception) {
                    // Any failure reading or parsing the body posts false, so observers still get
                    // a value.
                    false
                }
            )
        }
    }
}
