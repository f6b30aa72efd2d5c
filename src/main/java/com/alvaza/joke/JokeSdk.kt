/*
 * Stores the Application on the CoreManager singleton and sets the server host that ApiConfig uses
 * for request URLs.
 */
package com.alvaza.joke

import android.app.Application
import com.alvaza.joke.core.ApiConfig
import com.alvaza.joke.core.CoreManager

object JokeSdk {

    /**
     * 初始化
     */
    fun init(application: Application, server: String) {
        CoreManager.getInstance().application = application
        ApiConfig.setHost(server)
    }

}
