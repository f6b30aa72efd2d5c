package com.model.base.utils

import android.app.Application

/** Starts the com.model.base part: the current-activity tracker. */
object ModelInitializer {
    val instance: ModelInitializer
        get() = this

    private var initialized: Application? = null

    fun init(application: Application) {
        if (initialized === application) return
        initialized = application
        application.registerActivityLifecycleCallbacks(ActivityTracker)
    }
}
