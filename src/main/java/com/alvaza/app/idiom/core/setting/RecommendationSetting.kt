package com.alvaza.app.idiom.core.setting

import cm.lib.core.contract.Component

/**
 * The settings page's personalised recommendation switch: kept across starts, and handed to the ad
 * networks' personalised-ads switches.
 */
interface RecommendationSetting : Component {
    /** On until the user turns it off. */
    fun isEnabled(): Boolean

    /**
     * Saves the choice and passes it on to every supported ad network.
     */
    fun setEnabled(enabled: Boolean)
}
