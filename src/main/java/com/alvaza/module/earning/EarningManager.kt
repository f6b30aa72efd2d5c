/*
 * Sets up the earning module once: it records the application, server host and rules page address,
 * loads sounds, and subscribes EventBus events that open the red packet rain, shake, lottery and
 * hundred screens. It also listens to ad impressions, so a shown rewarded video reloads the
 * hundred info through ActiveApi.
 */
package com.alvaza.module.earning

import android.app.Application
import android.content.Intent
import app.lib.utils.EventBus
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.`in`.AdListener
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.ApiUrls
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.sound.SoundPlayer
import com.alvaza.module.earning.dialog.IngotReceiveAwardDialog
import com.alvaza.module.earning.ui.HundredActivity
import com.alvaza.module.earning.ui.LotteryActivity
import com.alvaza.module.earning.ui.RedPacketRainActivity
import com.model.base.utils.ActivityTracker
import com.model.base.utils.getMediationMgr

object EarningManager {
    /**
     * Guards init so that only the first call takes effect.
     */
    private var initialized = false
    var conditionUrl = "http://h5.app.example/h5/Charge_1/condition.html"
        private set

    fun init(
        application: Application,
        server: String,
        modulePath: String = "",
        activityRulesUrl: String = "http://h5.app.example/h5/Charge_1/condition.html"
    ) {
        // A repeated call returns here without applying its arguments, so a different server or
        // URL passed later is ignored.
        if (initialized) return
        initialized = true
        // conditionUrl keeps its default until init, and only this line changes it.
        this.conditionUrl = activityRulesUrl
        EarningModule.instance.application = application
        ApiUrls.host = server
        // An empty modulePath leaves ApiUrls.gameType at whatever value it already held.
        if (modulePath.isNotEmpty()) {
            ApiUrls.gameType = modulePath
        }

        // Runs after the application and host are assigned, so sound loading and the subscriptions
        // start with both already set.
        EarningModule.instance.createInstance(SoundPlayer::class.java).loadSound()
        registerEventActions()
        registerAdListener()
    }

    private fun registerEventActions() {
        EventBus.subscribe("event_type_open_red_packet_rain") {
            // Each handler targets whatever activity ActivityTracker reports as current; if there
            // is none, the event is dropped and nothing opens.
            val activity = ActivityTracker.instance.getCurrentActivity()
            if (activity != null) {
                val intent = Intent(activity, RedPacketRainActivity::class.java)
                activity.startActivity(intent)
            }
        }
        EventBus.subscribe("event_type_open_shake") {
            val activity = ActivityTracker.instance.getCurrentActivity()
            if (activity != null) {
                // Shake shows a dialog over the current screen instead of starting an activity.
                IngotReceiveAwardDialog.show(activity, RewardType.SHAKE)
            }
        }
        EventBus.subscribe("event_type_open_lottery") {
            val activity = ActivityTracker.instance.getCurrentActivity()
            if (activity != null) {
                val intent = Intent(activity, LotteryActivity::class.java)
                activity.startActivity(intent)
            }
        }
        EventBus.subscribe("event_type_open_hundred") {
            val activity = ActivityTracker.instance.getCurrentActivity()
            if (activity != null) {
                val intent = Intent(activity, HundredActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private fun registerAdListener() {
        getMediationMgr().addListener(object : AdListener {
            override fun onAdImpression(adInfo: AdInfo) {
                // Only impressions named rewarded_video trigger the reload. A null item makes the
                // comparison false, and every other ad type is ignored.
                if ("rewarded_video" == adInfo.item?.getName()) {
                    EarningModule.instance.createInstance(ActiveApi::class.java)
                        .loadHundredInfo()
                }
            }
        })
    }
}
