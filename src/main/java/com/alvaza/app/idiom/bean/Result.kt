/*
 * Holds the identity check payload nested in AuthResult, with optional card details.
 */
package com.alvaza.app.idiom.bean

data class Result(
    val IdCardInfor: IdCardInfor?,
    val idcard: String?,
    val isok: Boolean,
    val realname: String?
)
