package com.alvaza.module.wechat.core.bean

/**
 *
 *   "access_token"	接口调用凭证
 *   "expires_in"	access_token接口调用凭证超时时间，单位（秒）
 *   "refresh_token"	用户刷新access_token
 *   "openid"	授权用户唯一标识
 *   "scope"	用户授权的作用域，
 *
 */
data class AccessTokenBean(
    val access_token: String?,
    val expires_in: Int,
    val openid: String?,
    val refresh_token: String?,
    val scope: String?
) : ErrorBean()
