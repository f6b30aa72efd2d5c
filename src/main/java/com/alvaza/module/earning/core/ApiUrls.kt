package com.alvaza.module.earning.core

import cm.lib.ModuleRegistry
import com.alvaza.config.ServerConfig

/**
 * API 地址统一管理。
 */
object ApiUrls {

    /** 服务器主机地址 */
    var host: String = ""

    /** 游戏类型 */
    var gameType: String = "idiom"

    /** 构建 API 路径前缀：/api/v1/{gameType}/ */
    private fun buildApiPrefix(): String = "/api/v1/${gameType}/"

    /** user_extend 接口 URL */
    val userExtendUrl: String get() = "${buildApiPrefix()}user_extend"

    /**
     * These are getters, so a later change to gameType shows up here.
     */
    val configData: String get() = "${buildApiPrefix()}config_data"

    val receiveAward: String get() = "${buildApiPrefix()}receive_award"

    val drawList: String get() = "${buildApiPrefix()}draw_list"

    val awardDraw: String get() = "${buildApiPrefix()}award_draw"

    val cashoutHundred: String get() = "${buildApiPrefix()}cashout_hundred"

    val adCount: String get() = "${buildApiPrefix()}ad_count"

    val cleanData: String get() = "${buildApiPrefix()}clean_data"

    /** 拼接完整请求地址：http://{host}{path}/{包名} */
    fun String.buildBaseUrl(): String =
        "http://${host.ifEmpty { ServerConfig.serverHost }}$this/${ModuleRegistry.getApplication().packageName}"
}
