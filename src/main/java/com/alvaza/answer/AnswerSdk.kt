/*
 * Sets up the answer module: initializes the factory with the application, registers that factory
 * with JsonUtils, then stores the server address.
 */
package com.alvaza.answer

import android.app.Application
import app.lib.utils.JsonUtils
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.ServerConfig

object AnswerSdk {
    /**
     * 初始化
     */
    fun init(application: Application, server: String, serverModulePath: String) {
        AnswerFactory.getInstance().init(application)
        JsonUtils.register(AnswerFactory.getFactory())
        ServerConfig.setServer(server)
        // An empty path skips the setter, so ServerConfig's module path is left unchanged.
        if (serverModulePath.isNotEmpty()) {
            ServerConfig.setServerModulePath(serverModulePath)
        }
    }

}
