/*
 * Receives the outcome of WeChat authorization: either an auth code or an AuthCode error value.
 */
package com.alvaza.module.wechat.core.pay

/**
 * 微信授权回调接口
 */

interface AuthCallback {
    fun onAuthCode(code:String)
    fun onAuthError(errorCode:Int)
}
