package com.alvaza.app.idiom.core.setting

import app.lib.utils.MmkvStore
import cm.mediation.china.MediationManager
import cm.mediation.china.core.adapter.api.AdPlatform
import cm.mediation.china.core.gdt.AdPlatformAdapter
import cm.mediation.china.core.gdt.GdtAdapter

class RecommendationSettingImpl : RecommendationSetting {

    override fun isEnabled(): Boolean = MmkvStore.getBoolean(KEY, true)

    /**
     * Each network the mediation supports, made by its factory, gets the choice. The adapters'
     * setPersonalAdsAllowed all read true as personalised ads allowed (TT's personal_ads_type "1",
     * Kuaishou's setPersonalRecommend, Baidu's limit off), as GdtAdapter.setPersonalized does.
     */
    override fun setEnabled(enabled: Boolean) {
        MmkvStore.putBoolean(KEY, enabled)
        val mediation = MediationManager.getInstance()
        for (type in mediation.supportedClasses) {
            val platform = mediation.createInstance(AdPlatform::class.java, type) as AdPlatformAdapter
            platform.setPersonalAdsAllowed(enabled)
            (platform as? GdtAdapter)?.setPersonalized(enabled)
        }
    }

    private companion object {
        const val KEY = "personalized_recommendation"
    }
}
