/*
 * Builds lexicon endpoint paths from a mutable app name and expands them into full http URLs.
 */
package com.selvaria.core

import cm.lib.ModuleRegistry
import com.alvaza.config.ServerConfig

object ApiConfig {
    var host: String = ""

    var appName: String = "reading_news_elder"

    val basePath: String
        get() = "/api/v1/${appName}/"

    val listUrl: String
        get() = basePath + "lexicon/list"

    val detailUrl: String
        get() = basePath + "lexicon/detail"

    fun String.buildUrl(): String {
        // An empty host falls back to ServerConfig.serverHost, and the package name follows the
        // path after a slash.
        return "http://${host.ifEmpty { ServerConfig.serverHost }}${this}/${ModuleRegistry.getContext().packageName}"
    }

}
