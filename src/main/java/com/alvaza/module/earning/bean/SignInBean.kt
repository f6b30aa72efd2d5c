package com.alvaza.module.earning.bean

/**
 * 福利签到条目
 */
data class SignInBean(
    val daynum: Int,
    val status: Int
)
