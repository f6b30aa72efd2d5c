/*
 * Formats a double with up to a given number of decimal places, cutting extra digits with FLOOR
 * rounding instead of rounding to nearest.
 */
package com.alvaza.module.earning.util

import java.math.RoundingMode
import java.text.DecimalFormat

object DecimalUtils {

    fun formatDecimal(number: Double, places: Int = 2): String {
        return getPattern(places).format(number)
    }

    private fun getPattern(places: Int): DecimalFormat {
        return StringBuilder("0.").apply {
            // Optional digits drop trailing zeros: 2 places gives "0.##", so 3.456 prints 3.45 and
            // 3.0 prints 3. Zero or negative places fall back to two.
            if (places > 0) repeat(places) { append("#") }
            else append("##")
        }.toString().let(::DecimalFormat).apply {
            // FLOOR moves negatives away from zero, so -1.234 becomes -1.24.
            roundingMode = RoundingMode.FLOOR
        }
    }

}
