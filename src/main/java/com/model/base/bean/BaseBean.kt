/*
 * Generic response wrapper with an integer code, a typed data payload and an optional msg.
 */
package com.model.base.bean

data class BaseBean <T>(
    val code: Int, val data: T, val msg: String?
)
