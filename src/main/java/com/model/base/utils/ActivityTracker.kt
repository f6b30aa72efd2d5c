package com.model.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** The activity in front, fed by the application's lifecycle callbacks (see ModelInitializer). */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    val instance: ActivityTracker
        get() = this

    private val activities = ArrayList<WeakReference<Activity>>()

    fun getCurrentActivity(): Activity? = synchronized(activities) {
        activities.lastOrNull { it.get()?.isFinishing == false }?.get()
    }

    private fun moveToTop(activity: Activity) {
        synchronized(activities) {
            activities.removeAll { it.get() == null || it.get() === activity }
            activities.add(WeakReference(activity))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)
    override fun onActivityResumed(activity: Activity) = moveToTop(activity)

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.removeAll { it.get() == null || it.get() === activity } }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
