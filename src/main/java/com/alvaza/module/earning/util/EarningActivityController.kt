package com.alvaza.module.earning.util

import com.alvaza.module.earning.ui.RedPacketRainActivity
import com.model.base.utils.ActivityTracker

/**
 * The close step of the award dialogs: once the last dialog of a red-packet rain is closed, the
 * rain screen under it ends too. A shake runs over whatever screen is current, which stays open.
 */
object EarningActivityController {
    fun onDismiss() {
        val activity = ActivityTracker.instance.getCurrentActivity()
        if (activity is RedPacketRainActivity && !activity.isFinishing) {
            activity.finish()
        }
    }
}
