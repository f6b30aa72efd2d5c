/*
 * Builds request URLs from an optional host and an API path, and adds the app's package name as
 * the last path segment.
 */
package com.alvaza.joke.core

import cm.lib.ModuleRegistry
import com.alvaza.config.ServerConfig

object ApiConfig {

    private var host = ""

    private val configPath = "/api/v1/idiom_group/joke/gold_coin/config"
    private val receiveCoinPath = "/api/v1/idiom_group/joke/gold_coin/receive_coin"
    private val alipayBindPath = "/api/v1/idiom_group/joke/gold_coin/alipay_bind"
    private val wechatBindPath = "/api/v1/idiom_group/joke/gold_coin/wechat_bind"
    private val accountPath = "/api/v1/idiom_group/joke/gold_coin/account"
    private val cashoutListPath = "/api/v1/idiom_group/joke/gold_coin/cashout_list"
    private val cashoutPath = "/api/v1/idiom_group/joke/gold_coin/cashout"

    fun setHost(host: String) {
        this.host = host
    }

    fun buildUrl(path: String): String {
        return "http://${host.ifEmpty { ServerConfig.serverHost }}$path/${ModuleRegistry.getContext().packageName}"
    }
}
