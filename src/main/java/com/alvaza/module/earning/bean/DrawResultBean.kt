/*
 * Holds one draw outcome: two identifiers, a type, a remaining count and a decimal value.
 */
package com.alvaza.module.earning.bean

data class DrawResultBean(
    val id: Int,
    val source_id: Int,
    val turntable_surplus_num: Int,
    val type: Int,
    val value: Double
)
