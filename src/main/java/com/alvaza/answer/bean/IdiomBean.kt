/*
 * An idiom entry with placement data; only direction 1 counts as vertical.
 */
package com.alvaza.answer.bean

data class IdiomBean(
    val direction: Int?, // 1-垂直
    val id: Int?,
    val position: Int?,
    var coordinatesIndex: Int? = 0,
    val proverb: ArrayList<String>?,
) {
    fun isVertical(): Boolean {
        return direction == 1
    }
}
