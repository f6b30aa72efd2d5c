/*
 * Pairs a current strength, zero unless given, with a nullable countdown.
 */
package com.alvaza.answer.bean

data class StrengthBean(
    val cur_strength: Int = 0,
    val countdown: Int?

)
