package com.alvaza.answer.core.api

import cm.lib.ModuleRegistry
import com.alvaza.answer.core.ServerConfig

/**
 * 答题模块的接口地址。路径在每次读取时按 [ServerConfig] 拼出。
 */
object ApiUrls {

    /** API 路径前缀：/api/v1/{serverModulePath}/ */
    private val apiPrefix: String
        get() = "/api/v1/${ServerConfig.serverModulePath}/"

    /** 体力（is_sub=1 时扣除） */
    fun strengthPath(): String = apiPrefix + "strength"

    /** 体力及恢复倒计时 */
    fun physicalPowerPath(): String = apiPrefix + "physical_power"

    /** 每日答题题目 */
    fun dayQuestionPath(): String = apiPrefix + "day_question"

    /** 成语挑战题目 */
    fun gameInfoPath(): String = apiPrefix + "game_info"

    /** 提交挑战答案 */
    fun submitAnswerPath(): String = apiPrefix + "submit_answer"

    /** 放弃挑战 */
    fun cancelChallengePath(): String = apiPrefix + "cancel_challenge"

    /** 拼接完整请求地址：http://{server}{path}/{包名}；未给 server 时用服务器地址设置 */
    fun fullUrl(path: String): String =
        "http://${ServerConfig.server.ifEmpty { com.alvaza.config.ServerConfig.serverHost }}$path/${ModuleRegistry.getContext().packageName}"
}
