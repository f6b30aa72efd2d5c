/*
 * Describes one draw item by its integer id, a title that may be null and an integer type.
 */
package com.alvaza.module.earning.bean

data class DrawBean(
    val id: Int,
    val title: String?,
    val type: Int
)
