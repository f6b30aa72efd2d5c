/*
 * Shows a dialog that asks the user to watch a rewarded ad to claim a red-packet-rain or shake
 * reward. init plays a sound, records the show, wires the views and listeners, and for SHAKE
 * preloads an ad and requests config behind a loading dialog. It then starts the counter. Tapping
 * receive, or shaking in SHAKE mode, calls showAd, whose callback opens AwardResultDialog and
 * dismisses this dialog. dismiss releases the animator, ad, counter, config listener and shake
 * detector, and sets isClose so later callbacks do nothing.
 */
package com.alvaza.module.earning.dialog

import android.animation.Animator
import android.app.Activity
import android.text.SpannableString
import android.view.LayoutInflater
import app.lib.utils.EventBus
import app.lib.utils.MediationHelper
import app.lib.utils.ResourceUtils
import app.lib.utils.SpanUtils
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
import com.alvaza.module.earningActivity.databinding.DialogReceiveAwardBinding
import com.model.base.base.BaseDialog

/**
 * rewardType decides the title, the tracking name and whether shake detection, ad preload and the
 * config request run. Only RED_PACKET_RAIN and SHAKE get a non-empty title or a tracking name.
 */
class ReceiveAwardDialog(val activity: Activity, private val rewardType: RewardType) :
    BaseDialog<DialogReceiveAwardBinding>(activity) {

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)
    private val rewardAdMgr = EarningModule.instance.createInstance(RewardAdPresenter::class.java)
    private val activityConfigMgr = EarningModule.instance.createInstance(ActivityConfig::class.java)

    /**
     * Holds three states: null means no ad was requested, false means an ad was requested but not
     * rewarded, and true means the reward was delivered. True blocks further showAd calls and
     * skips the SHAKE close event in dismiss.
     */
    private var isCompleteAdShow: Boolean? = null
    private var sensorManagerHelper: ShakeDetector? = null
    private var netLoadingDialog: NetLoadingDialog? = null
    private var scaleAnimator: Animator? = null
    /**
     * The close button appears when the counter reports this value, which is 0.
     */
    private var countDownEndValue = 0L
    /**
     * Set in dismiss so a counter tick that arrives after closing cannot show the close button
     * again.
     */
    private var isClose = false

    private fun showLoading() {
        netLoadingDialog = NetLoadingDialog(activity)
        netLoadingDialog?.setCancelable(false)
        netLoadingDialog?.setCanceledOnTouchOutside(false)
        netLoadingDialog?.show()
    }

    private fun cancelLoading() {
        netLoadingDialog?.dismiss()
    }

    /**
     * Closes the non-cancelable loading dialog on both success and error, so a failed shake config
     * request cannot leave it stuck on screen; requests from other sources are ignored.
     */
    private val activityConfigListener: ConfigListener = object : ConfigListener {
        override fun onConfigLoaded(source: String, configData: ConfigDataBean) {
            if (source == SOURCE_OF_SHAKE) {
                cancelLoading()
            }
        }

        override fun onConfigError(source: String, errorCode: Int, message: String?) {
            if (source == SOURCE_OF_SHAKE) {
                cancelLoading()
            }
        }
    }

    private val countDownListener: CounterListener = object : CounterListener {
        override fun onCountChanged(count: Long) {
            if (count == countDownEndValue && !isClose) {
                ViewUtils.setVisibleOrGone(viewBinding.close, true)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogReceiveAwardBinding {
        return DialogReceiveAwardBinding.inflate(inflater)
    }

    override fun init() {
        val soundPlayer = EarningModule.instance.createInstance(SoundPlayer::class.java)
        soundPlayer.playSound()
        getFrom()?.let { RedPacketTracker.trackShow(it) }
        initView()
        initListener()
        initAd()
        initData()
        // The counter starts last, after countDownListener has been registered in initListener, so
        // the first count can be observed.
        countDownMgr.start(0, 1000, 2)
    }

    private fun initView() {
        val span = SpannableString(ResourceUtils.getString2(R.string.receive_award_biggest_limit_hint))
        SpanUtils.setSizeSpan(span, ResourceUtils.getString2(R.string.receive_award_biggest_limit), 49)
        viewBinding.maxMoneyHint.text = span
        viewBinding.title.text = getTitle()
        //缩放
        scaleAnimator = AnimationUtils.playScalePulse(viewBinding.receive).apply {
            start()
        }

        viewBinding.close.setOnClickListener {
            // After the reward is delivered, AwardResultDialog has already replaced this dialog,
            // so only the controller is notified.
            if (isCompleteAdShow != true) {
                // Only rain reports a failed reward here; for SHAKE, dismiss posts the close event
                // instead.
                if (rewardType == RewardType.RED_PACKET_RAIN) {
                    RainTracker.trackFail("用户主动关闭：领红包看广告弹窗页面")
                    EarningModule.instance.createInstance(ActiveApi::class.java).notifyReward(rewardType, false)
                }
                dismiss()
            }
            EarningActivityController.onDismiss()
        }
        viewBinding.receive.setOnClickListener {
            showAd()
        }
    }

    private fun getTitle(): String {
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> ResourceUtils.getString2(R.string.receive_red_packet_rain_award_title)
            RewardType.SHAKE -> ResourceUtils.getString2(R.string.receive_red_packet_shake_award_title)
            else -> ""
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
        activityConfigMgr.addListener(activityConfigListener)
        if (rewardType == RewardType.SHAKE) {
            sensorManagerHelper = ShakeDetector(activity)
            sensorManagerHelper?.setListener(object : ShakeDetector.ShakeListener {
                override fun onShake() {
                    // The detector stops on the first shake, so continued shaking cannot request
                    // more ads.
                    sensorManagerHelper?.stop()
                    showAd()
                }
            })
            sensorManagerHelper?.start()
        }
    }

    private fun initAd() {
        if (rewardType == RewardType.SHAKE) {
            MediationHelper.getMediator().loadAd("page_ad_reward", "main_create")
        }
    }

    private fun initData() {
        if (rewardType == RewardType.SHAKE) {
            // The loading dialog cannot be cancelled, so it is removed only by
            // activityConfigListener.
            showLoading()
            activityConfigMgr.requestConfig(SOURCE_OF_SHAKE)
        }
    }

    private fun getFrom(): String? {
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> "rain"
            RewardType.SHAKE -> "shake"
            else -> null
        }
    }

    private fun showAd() {
        // Once a reward has been delivered, repeated taps or shakes do nothing.
        if (isCompleteAdShow == true) {
            return
        }
        isCompleteAdShow = false
        getFrom()?.let { RedPacketTracker.trackClick(it) }

        val page = when (rewardType) {
            RewardType.RED_PACKET_RAIN, RewardType.SHAKE -> "page_ad_reward"
            else -> ""
        }

        val action = when (rewardType) {
            RewardType.RED_PACKET_RAIN, RewardType.SHAKE -> "button_click"
            else -> ""
        }

        // For any other rewardType both strings are empty, so no ad is shown. isCompleteAdShow is
        // still left at false.
        if (page.isEmpty() || action.isEmpty()) {
            return
        }
        rewardAdMgr.showAd(activity, page, action, action, true) { adInfo ->
            if (isCompleteAdShow == true) {
                return@showAd
            }

            isCompleteAdShow = true
            // show award
            AwardResultDialog.show(activity, rewardType, adInfo)
            dismiss()
        }
    }

    override fun dismiss() {
        // Unregistering the ad and listeners here means callbacks stop reaching a closed dialog,
        // since dismiss runs both on close and after the reward.
        scaleAnimator?.cancel()
        isClose = true
        getFrom()?.let { RedPacketTracker.trackClose(it) }
        rewardAdMgr.unregister()
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
        activityConfigMgr.removeListener(activityConfigListener)
        sensorManagerHelper?.stop()
        // For SHAKE, the close event is posted only if no reward was delivered, for example when
        // the user closes or the ad is not completed.
        if (isCompleteAdShow != true && rewardType == RewardType.SHAKE) {
            EventBus.post("event_type_earning_activity_close", RewardType.SHAKE.value)
        }
        super.dismiss()
    }

    companion object {
        private const val SOURCE_OF_SHAKE = "source_of_shake"
    }
}
