package com.alvaza.app.idiom.util

import app.lib.utils.MmkvStore

/**
 * Reports made once the user has logged in, and the flag that the rewarded-ad verify report was sent.
 */
object UtilsReport {
    private const val CHECK_AD_REWARD_KEY = "is_check_ad_reward"

    /** After login: the installed and accessibility apps go to the server. */
    fun reportData() {
        InstalledAppsReporter.reportInstalledApps()
    }

    fun isCheckAdReward(): Boolean = MmkvStore.getBoolean(CHECK_AD_REWARD_KEY, false)

    fun setCheckAdReward() {
        MmkvStore.putBoolean(CHECK_AD_REWARD_KEY, true)
    }
}
