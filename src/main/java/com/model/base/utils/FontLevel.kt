/*
 * Three font levels, each pairing a name string with a float rising from 1.0 to 1.4.
 */
package com.model.base.utils

enum class FontLevel(var levelName: String, var levelValue: Float) {
    FONT_LEVEL_SMALL("small", 1.0f),
    FONT_LEVEL_MID("mid", 1.2f),
    FONT_LEVEL_BIG("big", 1.4f)
}
