/*
 * Contract for showing a keyed reward ad with request and show scenes, returning its AdInfo
 * through a callback, and for unregistering.
 */
package com.alvaza.module.earning.core.rewardad

import android.app.Activity
import cm.lib.core.contract.Marker
import cm.mediation.china.core.mediation.`in`.AdInfo

interface RewardAdPresenter : Marker {
    fun unregister()
    fun showAd(activity: Activity, adKey:String, requestScene:String, showScene: String, skipAllowed: Boolean, callBack: (AdInfo) -> Unit)
}
