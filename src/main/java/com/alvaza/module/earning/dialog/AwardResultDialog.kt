/*
 * Requests a reward tied to an ad and shows the result in a dialog. show builds a non-cancelable
 * instance. init then registers the counter and award listeners, starts the award request with a
 * source derived from rewardType, and starts the counter that later reveals the close button. On
 * success the listener reports tracking events, marks the rain or shake flag once, and fills the
 * amount labels. On error it reports the failure, shows a toast and dismisses. dismiss notifies
 * the reward type's consumer, sets isClose, and unregisters everything, so late callbacks are
 * dropped.
 */
package com.alvaza.module.earning.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.lib.utils.EventBus
import app.lib.utils.ResourceUtils
import app.lib.utils.ViewUtils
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
import com.alvaza.module.earningActivity.databinding.DialogAwardResultBinding
import com.model.base.base.BaseDialog

/**
 * 领取奖励弹窗
 */
class AwardResultDialog(
    val activity: Activity,
    private val rewardType: RewardType,
    private val adInfo: AdInfo
) : BaseDialog<DialogAwardResultBinding>(activity) {
    private val countDownMgr = EarningModule.instance
        .createInstance(CounterApi::class.java)

    private val receiveAwardMgr = EarningModule.instance
        .createInstance(ReceiveAwardApi::class.java)

    private val activityConfigMgr = EarningModule.instance
        .createInstance(ActivityConfig::class.java)

    private var countDownEndValue = 0L

    /**
     * Set in dismiss; both listeners check it and return early, so a late award response or tick
     * does not touch a dismissed dialog.
     */
    private var isClose = false

    // 是否已请求完成（成功或报错）。为 false 时点击关闭会上报失败
    private var isRequestComplete = false

    // 是否已成功领取奖励，dismiss 时传给 ActiveApi
    private var isReceiveAwardSuccess = false

    /**
     * Accepts either of the two sources this class requests with, so award responses for other
     * sources are ignored.
     */
    private fun isSelfRequest(source: String) =
        source == SOURCE_OF_RED_PACKET_RAIN || source == SOURCE_OF_SHAKE

    /**
     * Reveals the close button when a tick equals countDownEndValue, unless the dialog has already
     * been closed.
     */
    private val countDownListener = object : CounterListener {
        override fun onCountChanged(time: Long) {
            if (time == countDownEndValue) {
                if (!isClose) viewBinding.close.run { ViewUtils.setVisibleOrGone(this, true) }
            }
        }
    }

    private val receiveAwardListener = object : ReceiveAwardListener {
        // On error the request is marked complete, the failure is tracked only for the rain
        // source, the server message or a default string is shown, and the dialog is closed, which
        // sends the per-type notification.
        override fun onAwardError(source: String, errorCode: Int, errorMsg: String?) {
            if (isClose || !isSelfRequest(source)) return
            isRequestComplete = true
            if (source == SOURCE_OF_RED_PACKET_RAIN) RainTracker.trackFail(errorMsg ?: "网络异常：请求领取奖励失败")
            ToastUtils.showToast(errorMsg ?: ResourceUtils.getString(R.string.red_packet_rain_network_exception_hint))
            dismiss()
        }

        override fun onAwardReceived(source: String, awardBean: ReceiveAwardBean) {
            if (isClose || !isSelfRequest(source)) return
            isRequestComplete = true
            isReceiveAwardSuccess = true
            //事件埋点：领奖励弹窗展示
            getFrom()?.let {from ->
                RedPacketTracker.trackResultShow(from, awardBean.money.toString())
                RedPacketTracker.trackSuccess(from)
            }
            // 按来源上报完成；剩余次数为 0 或 1 且尚未标记时，标记并上报
            if(source == SOURCE_OF_RED_PACKET_RAIN) {
                RainTracker.trackFinish()
                val surplusNum = activityConfigMgr.redrainSurplusNum
                // With 0 or 1 rain left and the rain flag unset, it marks it once and reports
                // success.
                if (surplusNum in 0..1 && !activityConfigMgr.hasRedPacketRainShown()) {
                    activityConfigMgr.markRedPacketRainShown()
                    RainTracker.trackSuccess()
                }
            } else if (source == SOURCE_OF_SHAKE){
                ShakeTracker.trackFinish()
                val surplusNum = activityConfigMgr.shakeSurplusNum
                // Mirror of the rain branch: reads the shake count and marks the shake flag,
                // reporting success at most once.
                if (surplusNum in 0..1 && !activityConfigMgr.hasShakeShown()) {
                    activityConfigMgr.markShakeShown()
                    ShakeTracker.trackSuccess()
                }
            }

            // Fills three labels from the response, each through its own format string: the amount
            // just won, the balance and the difference field.
            viewBinding.apply {
                money.text = String.format(
                    ResourceUtils.getString(R.string.receive_award_result_format_of_money),
                    awardBean.money
                )
                totalMoney.text = String.format(
                    ResourceUtils.getString(R.string.receive_award_result_format_of_aggregate_amount),
                    awardBean.balance_money
                )
                difference.text = String.format(
                    ResourceUtils.getString(R.string.receive_award_result_format_of_difference),
                    awardBean.cahsout_money_diff
                )
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAwardResultBinding {
        return DialogAwardResultBinding.inflate(inflater)
    }

    override fun init() {
        initView()
        initListener()
        initData()

        countDownMgr.start(0, 1000, 2)
    }

    private fun initData() {
        // Any rewardType other than RED_PACKET_RAIN requests with the shake source; for example,
        // SHAKE maps to source_of_shake.
        val source: String = when (rewardType) {
            RewardType.RED_PACKET_RAIN -> SOURCE_OF_RED_PACKET_RAIN
            else -> SOURCE_OF_SHAKE
        }

        // The result arrives through receiveAwardListener, which is already registered because
        // init runs initListener before initData.
        receiveAwardMgr.startReceiveAward(source, rewardType.value, null, null, "", adInfo)
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
        receiveAwardMgr.addListener(receiveAwardListener)
    }

    private fun initView() {
        viewBinding.apply {
            // 关闭与继续按钮的点击事件
            close.setOnClickListener {
                //事件埋点：领奖励弹窗结果出现后，领奖励弹窗结果点击关闭按钮
                getFrom()?.let {from ->
                    RedPacketTracker.trackResultClose(from)
                }
                if (!isRequestComplete) RainTracker.trackFail("用户主动关闭：领奖励弹窗页面")
                dismiss()
                // Both buttons tell EarningActivityController only after this dialog's own dismiss
                // has sent its reward notification.
                EarningActivityController.onDismiss()
            }

            keepOn.setOnClickListener {
                //事件埋点：领奖励弹窗结果出现后，领奖励弹窗结果点击继续按钮
                getFrom()?.let {from ->
                    RedPacketTracker.trackContinue(from)
                }
                dismiss()
                EarningActivityController.onDismiss()
            }
        }
    }

    /**
     * Returns the tracking label for the reward type; any other type yields null, and callers then
     * skip the tracker calls.
     */
    private fun getFrom():String?{
        return when (rewardType) {
            RewardType.RED_PACKET_RAIN -> "rain"
            RewardType.SHAKE -> "shake"
            else -> {
                null
            }
        }
    }

    override fun dismiss() {
        // 通知对应活动弹窗已关闭：红包雨走 ActiveApi，摇一摇发送关闭事件
        if (rewardType == RewardType.RED_PACKET_RAIN) {
            // notifyReward receives isReceiveAwardSuccess, which is true only if onAwardReceived
            // ran before this dismiss.
            EarningModule.instance
                .createInstance(ActiveApi::class.java)
                .notifyReward(rewardType, isReceiveAwardSuccess)
        } else if(rewardType == RewardType.SHAKE) {
            EventBus.post("event_type_earning_activity_close", RewardType.SHAKE.value)
        }
        // isClose is set before the listeners are removed, so any callback still in flight returns
        // early instead of updating views or dismissing again.
        isClose = true
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
        receiveAwardMgr.removeListener(receiveAwardListener)
        super.dismiss()
    }

    companion object {
        private const val SOURCE_OF_RED_PACKET_RAIN = "source_of_red_packet_rain"
        private const val SOURCE_OF_SHAKE = "source_of_shake"

        /**
         * Show领奖弹窗
         *
         * @param activity 当前的Activity
         * @param rewardType 奖励弹窗类型，分为摇一摇，红包雨等
         * @param adInfo 当前广告的信息
         */
        fun show(activity: Activity, rewardType: RewardType, adInfo: AdInfo) {
            // Back press and outside taps are disabled, so the dialog closes through its buttons
            // or the error path.
            AwardResultDialog(activity, rewardType, adInfo).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }
}
