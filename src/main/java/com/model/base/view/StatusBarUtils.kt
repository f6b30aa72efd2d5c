/*
 * Reads the platform status_bar_height dimension in pixels from system resources, and returns 0
 * when the resource is not found.
 */
package com.model.base.view

import android.content.res.Resources

/**
 * 获取状态栏高度
 * @return Int 状态栏高度
 */
fun getStatusBarHeight(): Int {
    var statusBarHeight = 0
    val resourceId = Resources.getSystem()
        .getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}
