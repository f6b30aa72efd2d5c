@file:JvmName("UrlUtils")

package com.alvaza.utils

import com.alvaza.bridge.UtilsAppPrecastInfo

fun String.toFullUrl(): String {
    return if (isAbsoluteUrl()) {
        this
    } else {
        val serverName = "http://${com.alvaza.config.ServerConfig.serverHost}"
        "$serverName$this/${UtilsAppPrecastInfo.getApplicationId()}"
    }
}

fun String.isAbsoluteUrl(): Boolean {
    return startsWithHttp() || isHttpPrefixed()
}

fun String.startsWithHttp(): Boolean {
    return startsWith("http://", true)
}

fun String.isHttpPrefixed(): Boolean {
    return startsWith("https://", true)
}
