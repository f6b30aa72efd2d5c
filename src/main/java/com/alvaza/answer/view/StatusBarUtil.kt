/*
 * Reads the platform's status_bar_height dimension in pixels and returns 0 when the resource is
 * not found.
 */
package com.alvaza.answer.view

import android.content.res.Resources

/**
 * 获取系统状态栏高度
 */
fun getStatusBarHeight(): Int {
    val resId = Resources.getSystem()
        .getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) Resources.getSystem().getDimensionPixelSize(resId) else 0
}
