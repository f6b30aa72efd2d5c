package com.alvaza.answer.core

/**
 * 答题模块的服务器配置，由 [com.alvaza.answer.AnswerSdk.init] 设置。
 */
object ServerConfig {
    /** 服务器主机地址 */
    internal var server: String = ""
        /**
         * Empty until setServer is called; while empty, ApiUrls.fullUrl uses the global server
         * host.
         */
        private set

    /** 模块路径：/api/v1/{serverModulePath}/ */
    internal var serverModulePath: String = "idiom_group"
        private set

    @JvmStatic
    fun setServer(server: String) {
        this.server = server
    }

    @JvmStatic
    fun setServerModulePath(serverModulePath: String) {
        this.serverModulePath = serverModulePath
    }
}
