/*
 * Builds request paths for the idiom_group API under v1 and v2 prefixes, and turns a path into a
 * full HTTP URL on the configured server host with a fixed suffix appended.
 */
package com.alvaza.app.idiom

import com.alvaza.config.ServerConfig

object ApiUrls {
    /**
     * API版本前缀
     */
    private val apiV1Prefix: String
        get() = "/api/v1/idiom_group/"
    /**
     * Both prefixes are getters with no backing field, so the vals below can read them safely
     * while the object is being initialized.
     */
    private val apiV2Prefix: String
        get() = "/api/v2/idiom_group/"

    /**
     * 标记用户 v1接口
     */
    val markUserKeyV1: String = apiV1Prefix + "mark_user"

    /**
     * 标记用户 v2接口
     */
    val markUserKeyV2: String = apiV2Prefix + "mark_user"

    /**
     * 广告展示数据
     */
    val adShowDataKey: String = apiV1Prefix + "ad_show_data"

    /**
     * 风控数据信息
     */
    val gpsRiskKey: String = apiV1Prefix + "gps_risk"

    /**
     * 用户扩展信息
     */
    val userExtendKey: String = apiV1Prefix + "user_extend"

    /**
     * 实名认证接口地址
     */
    val realnameAuthKey: String = apiV1Prefix + "realname_auth"


    /**
     * 用户登录接口地址
     */
    val loginUrl: String
        get() = apiV1Prefix + "login"
    /**
     * Unlike the key vals, which are computed once, these URL properties rebuild their string on
     * every read.
     */
    val logoutUrl: String
        get() = apiV1Prefix + "logout"

    /**
     * 用户绑定微信
     */
    val wechatBindUrl: String
        get() = apiV2Prefix + "wechat_bind"

    /**
     * 构建完整请求路径
     */
    fun buildFullUrl(path: String): String = "http://" + ServerConfig.serverHost + path + "/com.ziwhet.siw"
}
