/*
 * Runs app startup in two stages: first the ad mediation and recommendation setup, then the push
 * startup task. A flag makes initOnce run them at most once.
 */
package com.alvaza.app.idiom.util

import android.content.Context
import cm.push.PushFactory
import cm.push.startup.StartupTask
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.core.setting.RecommendationSetting
import com.model.base.utils.getMediationMgr

object StartupInitializer {

    private var isInitialized = false

    fun initOnce(context: Context) {
        // The flag is set only after both stages return, so if either one throws, a later call
        // runs both stages again.
        if (isInitialized) return
        initBase(context)
        initExtras(context)
        isInitialized = true
    }

    /**
     * Being public, initBase and initExtras can also be called directly, which skips the once-only
     * flag.
     */
    fun initBase(context: Context) {
        getMediationMgr().load()
        // the ad networks start with the user's kept personalised recommendation choice
        AppCore.getInstance().createInstance(RecommendationSetting::class.java).run { setEnabled(isEnabled()) }
    }

    fun initExtras(context: Context) {
        PushFactory.getInstance().createInstance(StartupTask::class.java).init(context)
    }
}
