package com.alvaza.app.idiom.log

import app.lib.utils.EventLogger

/**
 * Page events of the start screens.
 */
object AnalyticsTracker {
    fun onSplashCreate() {
        // Logged under the page "splash"; trackSplashPage logs "splash_unity" instead.
        EventLogger.logPage("splash", "create")
    }

    fun trackSplashPage() {
        EventLogger.logPage("splash_unity", "show")
    }

    fun logClose() {
        EventLogger.log("app", "close")
    }
}
