package com.alvaza.config

/**
 * The server address setting: every host the app builds its request addresses from reads it here (the
 * game server's host[:port], and the base of WeChat's API). Tests and the start command point both at
 * the backend stand-in on localhost.
 */
object ServerConfig {
    @JvmStatic
    var serverHost: String = ""
        set(value) {
            field = value
            AppConfig.severUrl = value
        }

    @JvmStatic
    var wechatApiBase: String = "https://api.weixin.qq.com"
}
