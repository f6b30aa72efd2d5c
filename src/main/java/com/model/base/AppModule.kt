/*
 * App module base with an optional no-op setup hook and a required init.
 */
package com.model.base

import android.app.Application

abstract class AppModule {
    open fun setup(application: Application) {
    }

    abstract fun init(application: Application)
}
