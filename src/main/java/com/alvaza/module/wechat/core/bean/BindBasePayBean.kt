/*
 * Holds a single integer status, with data-class equality and copy.
 */
package com.alvaza.module.wechat.core.bean

data class BindBasePayBean(val status: Int)
