package com.alvaza.answer.utils

import java.util.Locale

/**
 * 倒计时文字：秒数格式化为 mm:ss。
 */
object TimeFormatter {
    fun format(seconds: Int): String {
        // 125 gives 02:05. Minutes are not capped, so 6000 gives 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
