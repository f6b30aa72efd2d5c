/*
 * Shows a claim dialog for a red-packet rain or shake reward, where tapping receive (or, for
 * shake, shaking the phone) opens a rewarded ad. init plays a sound, tracks the show, then sets up
 * views, listeners, ad preload and config request, and starts a counter whose matching tick
 * reveals the close button. A tri-state flag follows the ad: null before any attempt, false once
 * requested and true after the reward callback, which opens the result dialog. dismiss tears down
 * animators, listeners, counter and shake detector.
 */
package com.alvaza.module.earning.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import app.lib.utils.EventBus
import app.lib.utils.MediationHelper
import app.lib.utils.ViewUtils
import com.alvaza.module.earning.bean.ConfigDataBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.sound.SoundPlayer
import com.alvaza.module.earning.core.config.ActivityConfig
import com.alvaza.module.earning.core.config.ConfigListener
import com.alvaza.module.earning.core.rewardad.RewardAdPresenter
import com.alvaza.module.earning.event.RainTracker
import com.alvaza.module.earning.event.RedPacketTracker
import com.alvaza.module.earning.util.AnimationUtils
import com.alvaza.module.earning.util.EarningActivityController
import com.alvaza.module.earning.util.ShakeDetector
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogIngotReceiveAwardBinding
import com.model.base.base.BaseDialog

/**
 * @desc 红包雨领取或摇一摇领取
 */

class IngotReceiveAwardDialog (val activity: Activity, private val rewardType: RewardType): BaseDialog<DialogIngotReceiveAwardBinding>(activity) {

    private var sensorManagerHelper: ShakeDetector? = null
    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)
    private val rewardAdMgr = EarningModule.instance.createInstance(RewardAdPresenter::class.java)
    private val activityConfigMgr = EarningModule.instance.createInstance(ActivityConfig::class.java)

    private var scaleAnimator : Animator?  = null
    private var rotateAnimator : Animator? = null

    /**
     * Set in dismiss so a late counter tick cannot reveal the close button on a closed dialog.
     */
    private var isClose = false // 关闭
    /**
     * null means no ad requested yet, false means requested, true means the reward callback
     * already ran.
     */
    private var isCompleteAdShow: Boolean? = null // 完播广告

    private var netLoadingDialog: NetLoadingDialog? = null

    private val activityConfigListener = object : ConfigListener {
        override fun onConfigLoaded(
            source: String,
            configData: ConfigDataBean
        ) {
            // Success and error both close the loading dialog opened by initData, but only for
            // this dialog's own request source.
            if (source == SOURCE_OF_SHAKE) {
                cancelLoading()
            }
        }

        override fun onConfigError(
            source: String,
            code: Int,
            msg: String?
        ) {
            if (source == SOURCE_OF_SHAKE) {
                cancelLoading()
            }
        }

    }

    /**
     * 倒计时到该值时显示关闭按钮
     */
    private var countDownEndValue = 0L

    private val countDownListener = object : CounterListener{
        override fun onCountChanged(countDown: Long) {
            // With countDownEndValue at 0, the close button appears on the tick that reports 0,
            // unless dismiss already ran.
            if (countDown == countDownEndValue && !isClose) {
                ViewUtils.setVisibleOrGone(viewBinding.close, true)
            }
        }
    }

    companion object {
        private const val SOURCE_OF_SHAKE = "source_of_shake"

        /**
         * Back press and outside touches are disabled, so the dialog ends only through its own
         * close or reward paths.
         */
        fun show(activity: Activity, rewardType: RewardType) {
            IngotReceiveAwardDialog(activity, rewardType).run {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    private fun showLoading() {
        netLoadingDialog = NetLoadingDialog(activity).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    private fun cancelLoading() {
        netLoadingDialog?.dismiss()
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        DialogIngotReceiveAwardBinding.inflate(inflater)

    override fun init() {
        EarningModule.instance.createInstance(SoundPlayer::class.java).playSound()
        getFrom()?.let {
            RedPacketTracker.trackShow(it)
        }
        initView()
        // Listeners are registered before initData sends the config request, so its reply cannot
        // be missed.
        initListener()
        initAd()
        initData()
        // Started last, after countDownListener is attached in initListener.
        countDownMgr.start(0, 1000, 2)
    }

    private fun initView() {
        viewBinding.run {
            rotateAnimator = buildRotateAnim(halo)
            title.setImageResource(getTitle())
            scaleAnimator = AnimationUtils.playScalePulse(receive).apply { start() }

            close.setOnClickListener {
                // Before a reward arrives, closing counts as giving up: rain reports a failed,
                // unrewarded claim, then the dialog closes.
                if (isCompleteAdShow != true) {
                    if (rewardType == RewardType.RED_PACKET_RAIN) {
                        RainTracker.trackFail("用户主动关闭：领红包看广告弹窗页面")
                        EarningModule.instance.createInstance(ActiveApi::class.java).notifyReward(rewardType, false)
                    }
                    dismiss()
                }
                // Runs on every close tap, even when the dialog itself stays open.
                EarningActivityController.onDismiss()
            }

            receive.setOnClickListener { showAd() }
        }
    }

    // 旋转动画
    private fun buildRotateAnim(target: View, startAngel: Float = 0f, stopAngel: Float= 360f): Animator = ObjectAnimator.ofFloat(target,"rotation", startAngel, stopAngel).apply {
        // One full turn every 4000 ms, repeated forever at constant speed; started here so
        // initView keeps a running animator for dismiss to cancel.
        duration = 4 * 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
    }

    private fun getTitle(): Int {
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> R.drawable.ic_luck_title
            RewardType.SHAKE -> R.drawable.ic_shake_title
            else -> R.drawable.ic_luck_title
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
        activityConfigMgr.addListener(activityConfigListener)
        if (rewardType == RewardType.SHAKE) {
            sensorManagerHelper = ShakeDetector(activity).apply {
                setListener(object : ShakeDetector.ShakeListener {
                    override fun onShake() {
                        // The detector is stopped first so further shakes don't request the ad
                        // again.
                        sensorManagerHelper?.stop()
                        showAd()
                    }
                })
            }
            sensorManagerHelper?.start()
        }
    }

    private fun initAd() {
        if (rewardType == RewardType.SHAKE) {
            // Preloads the shake reward ad while the config loads.
            MediationHelper.getMediator().loadAd("page_ad_reward", "main_create")
        }
    }

    private fun initData() {
        if (rewardType == RewardType.SHAKE) {
            // Blocks input until activityConfigListener reports back for SOURCE_OF_SHAKE.
            showLoading()
            activityConfigMgr.requestConfig(SOURCE_OF_SHAKE)
        }

    }

    /**
     * Tracking tag per reward type; null for other types skips all tracking calls.
     */
    private fun getFrom(): String? {
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> "rain"
            RewardType.SHAKE -> "shake"
            else -> null
        }
    }

    private fun showAd() {
        // Once the reward has been granted, further taps or shakes do nothing.
        if (isCompleteAdShow == true) return
        isCompleteAdShow = false

        getFrom()?.let {
            RedPacketTracker.trackClick(it)
        }
        val (posId, btnId) = when (rewardType) {
            RewardType.RED_PACKET_RAIN -> "page_ad_reward" to "button_click"
            RewardType.SHAKE -> "page_ad_reward" to "button_click"
            else -> "" to ""
        }

        // Other reward types get empty ids, so no ad is shown even though the flag is already
        // false.
        if (posId.isNotEmpty() && btnId.isNotEmpty()) {
            rewardAdMgr.showAd(activity, posId, btnId, btnId, true) {
                // Guards against the callback firing twice, which would open two result dialogs.
                if (isCompleteAdShow == true) return@showAd
                isCompleteAdShow = true
                IngotAwardResultDialog.show(activity, rewardType, it)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        scaleAnimator?.cancel()
        rotateAnimator?.cancel()
        // Set before the counter is stopped so no tick after this point shows the close button.
        isClose = true
        getFrom()?.let {
            RedPacketTracker.trackClose(it)
        }

        rewardAdMgr.unregister()
        countDownMgr.run {
            removeListener(countDownListener)
            stop()
        }
        activityConfigMgr.removeListener(activityConfigListener)
        sensorManagerHelper?.stop()
        // A shake session that ends without a reward announces the activity close over EventBus.
        if (isCompleteAdShow != true &&
            rewardType == RewardType.SHAKE
        ) {
            EventBus.post("event_type_earning_activity_close", RewardType.SHAKE.value)
        }
        super.dismiss()
    }

}
