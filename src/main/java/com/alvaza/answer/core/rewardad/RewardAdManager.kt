/*
 * Contract for showing a reward ad for a key and a request and show scene, reporting success
 * through callBack, plus a close hook.
 */
package com.alvaza.answer.core.rewardad

import androidx.appcompat.app.AppCompatActivity
import cm.lib.core.contract.Marker

interface RewardAdManager: Marker {

    fun showRewardAd(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        callBack: (success: Boolean) -> Unit,
    )

    fun setOnCloseListener(block: () -> Unit)
}
