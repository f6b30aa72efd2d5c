/*
 * Holds the reward ad request state and its callbacks in mutable fields that start out empty or as
 * no-ops.
 */
package com.alvaza.answer.core.rewardad

import androidx.appcompat.app.AppCompatActivity

class RewardAdManagerImpl : RewardAdManager {

    private var requestScene: String = ""

    private var adKey: String = ""

    /**
     * Nullable, because no activity exists until showRewardAd runs.
     */
    private var activity: AppCompatActivity? = null

    private var enabled: Boolean = true

    private var resultCallback: (Boolean) -> Unit = { }
    private var adCallback: (Boolean) -> Unit = { }

    /**
     * Defaults to a no-op, so invoking it before setOnCloseListener does nothing.
     */
    private var onCloseAction: () -> Unit = {}

    override fun showRewardAd(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        callBack: (success: Boolean) -> Unit,
    ) {
        this.activity = activity
    }

    override fun setOnCloseListener(block: () -> Unit) {
        // Replaces any earlier close action, so only the most recent block is kept.
        onCloseAction = block
    }
}
