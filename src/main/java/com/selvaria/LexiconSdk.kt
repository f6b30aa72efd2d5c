/*
 * Copies the server host into ApiConfig, and replaces ApiConfig.appName with modulePath only when
 * modulePath is non-empty.
 */
package com.selvaria

import android.app.Application
import com.selvaria.core.ApiConfig

object LexiconSdk {


    fun init(application: Application, server: String, modulePath:String) {
        ApiConfig.host = server
        if (modulePath.isNotEmpty()) {
            ApiConfig.appName = modulePath
        }
    }

}
