package app.lib.utils

import android.text.SpannableString

/** [SpanUtils.setColorSpan] as an extension. */
fun SpannableString.setColorSpan(colorText: String, color: Int) = SpanUtils.setColorSpan(this, colorText, color)
