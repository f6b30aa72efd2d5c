/*
 * Shows a mediation reward ad by key and calls back once the ad has finished. showAd resets
 * per-call state, then does one of three things: it asks the user to retry while the ad is
 * loading, it starts a load and asks the user to retry when the ad is not loaded, or it shows the
 * ad and registers adListener. The listener reacts only to events whose adKey matches the current
 * key. onAdImpression decides whether the slot counts as a rewarded video, and handleResult then
 * decides when to invoke the callback and unregister. All state lives in one mutable instance, so
 * a new showAd call overwrites the key and callback of the previous one.
 */
package com.alvaza.module.earning.core.rewardad

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.lib.utils.MediationHelper
import app.lib.utils.ToastUtils
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.impl.AbstractAdListener

class RewardAdPresenterImpl : RewardAdPresenter {
    private val adManager = MediationHelper.getMediator()
    private var activity: Activity? = null
    private var adKey = ""
    private var showScene = ""
    private var skipAllowed = false
    private var resultCallback: (AdInfo) -> Unit = {}
    private var failedCallback: () -> Unit = {}
    private var rewardCallback: (succeed:Boolean) -> Unit = {}
    private var rewarded = false
    private var closed = false
    private var rewardVideo = true
    private var rewardSource = ""

    override fun showAd(
        activity: Activity,
        adKey: String,
        requestScene:String,
        showScene: String,
        skipAllowed: Boolean,
        callBack: (AdInfo) -> Unit
    ) {
        // Every call clears the reward and close flags and assumes a rewarded video until an
        // impression says otherwise, so flags from an earlier ad cannot trigger this call's
        // callback.
        this.skipAllowed = skipAllowed
        this.activity = activity
        this.adKey = adKey
        this.rewardVideo = true
        this.showScene = showScene
        this.resultCallback = callBack
        this.rewarded = false
        this.closed = false
        // 检测广告是否还在显示
        if (adManager.isLoading(adKey)) {
            ToastUtils.showToast("广告还没准备好，请稍后重试")
            return
        }
        // 检测广告是否已加载
        if (!adManager.isLoaded(this.adKey)) {
            adManager.loadAd(adKey,requestScene)
            ToastUtils.showToast("广告还没准备好，请稍后重试")
            return
        } else {
            // The listener is attached right after show; the AppCompatActivity overload also
            // receives the activity.
            adManager.show(activity, this.adKey, showScene)
            if (activity is AppCompatActivity) {
                adManager.addListener(activity,adListener)
            } else {
                adManager.addListener(adListener)
            }
        }
    }

    override fun unregister() {
        adManager.removeListener(adListener)
    }

    /**
     * For a rewarded video the callback fires only after both onAdReward and onAdClosed have
     * arrived, in either order. For example, with reward first, the first call sees closed false
     * and does nothing, and the close event then calls back. Any other slot type calls back on the
     * first reward or close event, and unregister keeps the second event from calling back again.
     */
    private fun handleResult(adInfo: AdInfo) {
        if (rewardVideo) {
            if (rewarded && closed) {
                resultCallback.invoke(adInfo)
                unregister()
            }
        } else {
            resultCallback.invoke(adInfo)
            unregister()
        }
    }

    private val adListener = object : AbstractAdListener() {
        override fun onAdReward(adInfo: AdInfo) {
            if (isCurrentAd(adInfo)) {
                rewarded = true
                val ecpmPreciseType = adInfo.title
                rewardSource = ecpmPreciseType ?: ""
                handleResult(adInfo)
            }
        }

        override fun onAdClosed(adInfo: AdInfo) {
            if (isCurrentAd(adInfo)) {
                closed = true
                handleResult(adInfo)
            }
        }

        override fun onAdFailed(adInfo: AdInfo) {
            if (isCurrentAd(adInfo)) {
                failedCallback.invoke()
            }
        }

        override fun onAdImpression(adInfo: AdInfo) {
            if (isCurrentAd(adInfo)) {
                // rewardVideo stays true only when slotId equals "rewarded_video"; any other slot
                // switches handleResult to the single-event path.
                rewardVideo = adInfo.slotId == "rewarded_video"
            }
        }
    }

    private fun isCurrentAd(adInfo: AdInfo): Boolean {
        // Events for other ad keys are ignored, so only the ad requested by the last showAd call
        // can complete it.
        return adInfo.adKey == adKey
    }

}
