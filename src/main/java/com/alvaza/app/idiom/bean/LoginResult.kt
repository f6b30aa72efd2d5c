package com.alvaza.app.idiom.bean

/**
 *用户登录信息
 */
data class LoginResult(
        val access_token: String,
        val popup_signin: Int,//每日签到
        val redpackage_newer: Int,//新手红包
        val wechat_bind: Int,//微信绑定提醒
        val ecpm_layer: Int,//开启ecpm分层
        val wechat_openid: String = ""
)
