/*
 * Saves the chosen FontLevel by its levelName in MmkvStore and applies it as a multiplier to
 * TextView sizes. getSavedFontLevelName reads that name, with FONT_LEVEL_SMALL as the default.
 * getFontScale and getFontLevel turn the name back into a scale or an enum entry, so the size
 * setters pick up a new level on their next call. isZoomedTextEnabled reads a separate
 * string-resource flag.
 */
package com.model.base.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes
import cm.lib.ModuleRegistry
import app.lib.utils.MmkvStore

object FontUtils {

    /**
     * 读取字符串资源，值为 false（不区分大小写）时返回 false，否则返回 true
     * @param context Context
     * @param key String 字符串资源名称
     * @return Boolean
     */
    private fun getResourceValue(context: Context, key: String): Boolean {
        var intValue = 0
        try {
            intValue = context.resources.getIdentifier(key, "string", context.packageName)
            // Only a resource whose text is "false", in any letter case, gives false; a missing
            // resource (id 0) or any exception gives true.
            return if (intValue > 0) {
                val lowerCase = context.resources.getString(intValue).lowercase()
                "false" != lowerCase
            } else {
                true
            }
        } catch (exception: Exception) {
        }
        return true
    }

    fun isZoomedTextEnabled(): Boolean {
        // Without a registered context the flag defaults to true.
        return ModuleRegistry.getContext()?.let {
            getResourceValue(it, "is_show_zoomed_text")
        } ?: true
    }

    @JvmStatic
    fun saveFontLevel(level: FontLevel) {
        MmkvStore.putString("font_level", level.levelName)
    }

    @JvmStatic
    fun getSavedFontLevelName() =
        MmkvStore.getString("font_level", FontLevel.FONT_LEVEL_SMALL.levelName)

    @JvmStatic
    fun setTextSizeRes(view: TextView, @DimenRes dimension: Int) {
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ModuleRegistry.getContext().resources.getDimension(dimension) * getFontScale()
        )
    }

    @JvmStatic
    fun setTextSizeScaled(view: TextView, textSize: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getFontScale())
    }

    fun getFontScale(): Float {
        return FontLevel.values()
            .filter { it.levelName == getSavedFontLevelName() }[0].levelValue
    }

    @JvmStatic
    fun getFontLevel(): FontLevel {
        val saved = getSavedFontLevelName()
        return when (saved) {
            FontLevel.FONT_LEVEL_SMALL.levelName -> {
                FontLevel.FONT_LEVEL_SMALL
            }

            FontLevel.FONT_LEVEL_MID.levelName -> {
                FontLevel.FONT_LEVEL_MID
            }

            FontLevel.FONT_LEVEL_BIG.levelName -> {
                FontLevel.FONT_LEVEL_BIG
            }

            else -> {
                FontLevel.FONT_LEVEL_BIG
            }
        }
    }
}
