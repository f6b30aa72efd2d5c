/*
 * Shows the result of a red-packet-rain or shake reward and claims that reward through
 * ReceiveAwardApi. init starts the halo rotation, registers the counter and award listeners, sends
 * the claim tagged with a source string derived from rewardType, and starts the counter. On
 * success it sets flags, sends tracking events and fills the money and gold texts. On error it
 * shows a toast and dismisses. The close button appears when the counter reaches
 * countDownEndValue. The three flags are shared between the callbacks, the button handlers and
 * dismiss, and isClose stops callbacks that arrive after dismissal from touching the views.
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
import app.lib.utils.ResourceUtils
import app.lib.utils.setVisibleOrGone
import app.lib.utils.ToastUtils
import cm.mediation.china.core.mediation.`in`.AdInfo
import com.alvaza.module.earning.bean.ReceiveAwardBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.config.ActivityConfig
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardApi
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardListener
import com.alvaza.module.earning.event.RainTracker
import com.alvaza.module.earning.event.RedPacketTracker
import com.alvaza.module.earning.event.ShakeTracker
import com.alvaza.module.earning.util.EarningActivityController
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogIngotAwardResultBinding
import com.model.base.base.BaseDialog

/**
 * 只支持红包雨与摇一摇两种激励
 */
class IngotAwardResultDialog(
    val activity: Activity,
    private val rewardType: RewardType,
    private val adInfo: AdInfo
) : BaseDialog<DialogIngotAwardResultBinding>(activity) {
    companion object {
        /**
         * These tags go with the claim request, and the award listener reacts only to results that
         * carry one of them.
         */
        private const val SOURCE_OF_RED_PACKET_RAIN = "source_of_red_packet_rain"
        private const val SOURCE_OF_SHAKE = "source_of_shake"

        /**
         * Creates and shows the dialog at once. It cannot be cancelled by the back key or an
         * outside touch, so it closes only through its buttons or an award error.
         */
        fun show(
            activity: Activity,
            rewardType: RewardType,
            adInfo: AdInfo
        ) {
            IngotAwardResultDialog(activity, rewardType, adInfo)
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    /**
     * Becomes true on either award callback. The close handler uses it to record a failure when
     * the user closes the dialog before any result arrives.
     */
    private var isRequestComplete = false
    /**
     * Becomes true only in onAwardReceived. For red packet rain it is passed to notifyReward in
     * dismiss.
     */
    private var isReceiveAwardSuccess = false
    /**
     * Set in dismiss before the listeners are removed. Every callback checks it, so a late result
     * or count does not update the views of a closed dialog.
     */
    private var isClose = false
    private var rotateAnimator: Animator? = null

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)
    private var countDownEndValue = 0L
    private val countDownListener: CounterListener = object : CounterListener {
        override fun onCountChanged(count: Long) {
            // At count 0 the close button is shown, unless dismiss has already run.
            if (count == countDownEndValue && !isClose) {
                viewBinding.close.setVisibleOrGone(true)
            }
        }
    }

    private val receiveAwardMgr =
        EarningModule.instance.createInstance(ReceiveAwardApi::class.java)

    private val activityConfigMgr =
        EarningModule.instance.createInstance(ActivityConfig::class.java)

    private val receiveAwardListener: ReceiveAwardListener = object : ReceiveAwardListener {
        // Handles a successful claim. It marks the request complete and successful, then sends the
        // generic result events when getFrom gives a name. It then runs the events specific to the
        // source and writes the amounts into the views.
        override fun onAwardReceived(source: String, awardBean: ReceiveAwardBean) {
            if (!isClose && isSelfRequest(source)) {
                isRequestComplete = true
                isReceiveAwardSuccess = true
                getFrom()?.run {
                    RedPacketTracker.trackResultShow(this, awardBean.money.toString())
                    RedPacketTracker.trackSuccess(this)
                }
                when (source) {
                    SOURCE_OF_RED_PACKET_RAIN -> {
                        RainTracker.trackFinish()
                        val redrainSurplusNum = activityConfigMgr.redrainSurplusNum
                        // The success event fires once at most, when the remaining rain count is 0
                        // or 1 and the shown flag is unset. For example, a count of 1 with the
                        // flag unset marks the flag and tracks, while a count of 2, or any later
                        // result, skips.
                        if (redrainSurplusNum in 0..1 && !activityConfigMgr.hasRedPacketRainShown()) {
                            activityConfigMgr.markRedPacketRainShown()
                            RainTracker.trackSuccess()
                        }
                    }
                    SOURCE_OF_SHAKE -> {
                        ShakeTracker.trackFinish()
                        // The shake branch reads the shake surplus count and uses the shake flag
                        // so the event fires only once.
                        val shakeSurplusNum = activityConfigMgr.shakeSurplusNum
                        if (shakeSurplusNum in 0..1 && !activityConfigMgr.hasShakeShown()) {
                            activityConfigMgr.markShakeShown()
                            ShakeTracker.trackSuccess()
                        }
                    }
                }
                // The money template receives awardBean.money, and the ingot view shows
                // awardBean.gold as plain text.
                viewBinding.run {
                    //设置金额
                    money.text = String.format(
                        ResourceUtils.getString2(R.string.receive_award_result_format_of_money),
                        awardBean.money
                    )
                    money.text = String.format(
                        ResourceUtils.getString2(R.string.receive_award_result_format_of_money),
                        awardBean.money
                    )
                    ingot.text = awardBean.gold.toString()
                }
            }
        }

        // Only the rain source records a failure event; a shake error just shows the toast. A null
        // msg falls back to a fixed text for the event and to a string resource for the toast.
        // dismiss then reports a failed rain result, because isReceiveAwardSuccess stays false.
        override fun onAwardError(source: String, code: Int, msg: String?) {
            if (!isClose && isSelfRequest(source)) {
                isRequestComplete = true
                when (source) {
                    SOURCE_OF_RED_PACKET_RAIN -> {
                        RainTracker.trackFail(msg ?: "网络异常：请求领取奖励失败")
                    }
                }
                ToastUtils.showToast(
                    msg ?: ResourceUtils.getString2(R.string.red_packet_rain_network_exception_hint)
                )
                dismiss()
            }
        }
    }

    /**
     * Accepts either tag, whichever one this dialog requested, so any open instance handles
     * results for both rain and shake.
     */
    private fun isSelfRequest(source: String): Boolean {
        return SOURCE_OF_RED_PACKET_RAIN == source || SOURCE_OF_SHAKE == source
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogIngotAwardResultBinding {
        return DialogIngotAwardResultBinding.inflate(inflater)
    }

    /**
     * Both listeners are registered before initData sends the claim, so a result delivered right
     * away is not lost. The counter is started last with an end count of 2.
     */
    override fun init() {
        initView()
        initListener()
        initData()
        countDownMgr.start(0, 1000L, 2)
    }

    /**
     * RED_PACKET_RAIN uses the rain tag and every other type uses the shake tag. The claim also
     * carries rewardType.value and adInfo, and null for the two other positional arguments.
     */
    private fun initData() {
        receiveAwardMgr.startReceiveAward(
            when (rewardType) {
                RewardType.RED_PACKET_RAIN -> SOURCE_OF_RED_PACKET_RAIN
                else -> SOURCE_OF_SHAKE
            },
            rewardType.value, null, null, adInfo = adInfo
        )
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
        receiveAwardMgr.addListener(receiveAwardListener)
    }

    private fun initView() {
        viewBinding.run {
            rotateAnimator = buildRotateAnim(halo)

            // Sends the close event when getFrom gives a name. If no result has arrived yet it
            // records a rain failure, even for shake. It then dismisses and notifies
            // EarningActivityController.
            close.setOnClickListener {
                getFrom()?.run {
                    RedPacketTracker.trackResultClose(this)
                }
                if (!isRequestComplete) {
                    RainTracker.trackFail("用户主动关闭：领奖励弹窗页面")
                }
                dismiss()
                EarningActivityController.onDismiss()
            }

            // Continue behaves like close but sends the continue event and records no failure.
            keepOn.setOnClickListener {
                getFrom()?.run {
                    RedPacketTracker.trackContinue(this)
                }
                dismiss()
                EarningActivityController.onDismiss()
            }
        }
    }

    /**
     * Rotates the target from 0 to 360 degrees every 4000 ms, endlessly and at a constant speed.
     * The animator is started here and returned so that dismiss can cancel it.
     */
    private fun buildRotateAnim(
        target: View,
        startAngel: Float = 0f,
        stopAngel: Float = 360f
    ): Animator {
        return ObjectAnimator.ofFloat(target, "rotation", startAngel, stopAngel).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Rain reports the claim outcome to ActiveApi, and shake posts a close event carrying its
     * value. isClose is set before the listeners are removed and the counter is stopped, and the
     * parent dismiss runs last.
     */
    override fun dismiss() {
        rotateAnimator?.cancel()
        if (rewardType == RewardType.RED_PACKET_RAIN) {
            EarningModule.instance.createInstance(ActiveApi::class.java)
                .notifyReward(rewardType, isReceiveAwardSuccess)
        } else if (rewardType == RewardType.SHAKE) {
            EventBus.post(
                "event_type_earning_activity_close",
                RewardType.SHAKE.value
            )
        }
        isClose = true
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
        receiveAwardMgr.removeListener(receiveAwardListener)
        super.dismiss()
    }

    /**
     * Returns the tracking name for the two supported types. Any other type gives null, so the
     * generic events are skipped.
     */
    private fun getFrom(): String? {
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> "rain"
            RewardType.SHAKE -> "shake"
            else -> null
        }
    }
}
