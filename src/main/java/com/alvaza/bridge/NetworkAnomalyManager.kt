package com.alvaza.bridge

import android.os.Handler
import android.os.Looper
import com.alvaza.ui.NetworkAnomalyDialog
import com.model.base.utils.ActivityTracker

/**
 * Shows the network tip (NetworkAnomalyDialog) over the activity in front, one at a time; callable
 * from any thread.
 */
object NetworkAnomalyManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var showing = false

    fun showTips() {
        mainHandler.post {
            val activity = ActivityTracker.instance.getCurrentActivity() ?: return@post
            if (!showing) {
                showing = true
                val dialog = NetworkAnomalyDialog(activity) {}
                dialog.setOnDismissListener { showing = false }
                dialog.show()
            }
        }
    }
}
