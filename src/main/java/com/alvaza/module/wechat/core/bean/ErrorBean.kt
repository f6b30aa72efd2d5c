/*
 * Response base where isSuccess holds only while errcode keeps its default 0.
 */
package com.alvaza.module.wechat.core.bean

open class ErrorBean(
    val errmsg: String? = null,
    val errcode: Int = 0,
) {
    fun isSuccess() = errcode == 0
}
