package com.alvaza.app.idiom.util

import android.app.ActivityManager
import android.content.Context
import cm.lib.ModuleRegistry

/**
 * Whether the app already has a task with screens open besides the one asking.
 */
object TaskUtils {
    fun isAppTaskRunning(): Boolean {
        val manager = ModuleRegistry.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks.any { it.taskInfo.numActivities > 1 }
    }
}
