/*
 * Holds the red-rain countdown time and remaining count, both as integers.
 */
package com.alvaza.module.earning.bean

data class RedrainBean(
    val countdown_time: Int,
    val surplus_num: Int
)
