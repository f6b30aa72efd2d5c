/*
 * Holds a physical strength value, which defaults to zero when omitted, plus a nullable time.
 */
package com.alvaza.answer.bean

data class PhysicalBean(
    val physicalStrength:Int=0,
    val physical_time:Int?
)
