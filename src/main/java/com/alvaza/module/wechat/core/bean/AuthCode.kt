package com.alvaza.module.wechat.core.bean

/**
 * value holds the result code as an int; ERR_UNKNOWN is 100 so it stays apart from the codes 0 to
 * 3.
 */
enum class AuthCode(val value: Int) {
    ERR_OK(0),//用户同意
    ERR_USER_CANCEL(1),//用户取消
    ERR_AUTH_DENIED(2),//用户拒绝授权
    ERR_UNINSTALL(3), //未安装微信
    ERR_UNKNOWN(100) //未知错误
}
