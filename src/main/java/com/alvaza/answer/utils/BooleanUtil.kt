/*
 * Converts a Boolean to 1 for true and 0 for false.
 */
package com.alvaza.answer.utils

fun toInt(isTrue: Boolean): Int {
    return if (isTrue) 1 else 0
}
