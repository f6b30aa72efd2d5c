package com.model.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Screens drawn under a transparent status bar (their layouts hold a StatusBarView). */
object ActivityUtils {
    @JvmStatic
    fun setImmersive(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic fun initActivity(activity: Activity) = setImmersive(activity)
    @JvmStatic fun initWindow(activity: Activity) = setImmersive(activity)
    @JvmStatic fun fitStatusBar(activity: Activity) = setImmersive(activity)
}
