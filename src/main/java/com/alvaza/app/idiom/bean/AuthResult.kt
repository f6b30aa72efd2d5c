package com.alvaza.app.idiom.bean

/**
 * 实名认证结果
 */
data class AuthResult(
    val error_code: Int,
    val reason: String?,
    val result: Result?
)
