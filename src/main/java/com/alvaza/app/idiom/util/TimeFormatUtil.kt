package com.alvaza.app.idiom.util

/**
 * Formats a count of seconds as hours:minutes:seconds, e.g. 3725 → "01:02:05".
 */
object TimeFormatUtil {
    fun format(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
