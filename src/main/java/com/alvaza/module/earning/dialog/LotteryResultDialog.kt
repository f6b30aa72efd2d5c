/*
 * Shows the result of a wheel lottery draw in a dialog that cannot be cancelled, and builds its
 * text, icon and action button from the draw type. For a red-packet result, the action button
 * plays a reward ad and then asks the receive-award API to double the reward using the ad's info.
 * The reply comes back through a listener, which rewrites the amount and turns the button into a
 * plain close. A physical-power result only confirms and closes. An inline ad is loaded on
 * creation, and the listeners and reward presenter set up in init are released in dismiss.
 */
package com.alvaza.module.earning.dialog

import android.app.Activity
import android.text.SpannableString
import android.view.LayoutInflater
import app.lib.utils.MediationHelper
import app.lib.utils.ResourceUtils
import app.lib.utils.SpanUtils
import app.lib.utils.ViewUtils
import app.lib.utils.ToastUtils
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.`in`.AdListener
import com.alvaza.module.earning.bean.DoubleRewardSubType
import com.alvaza.module.earning.bean.DrawResultBean
import com.alvaza.module.earning.bean.LotteryAwardType
import com.alvaza.module.earning.bean.ReceiveAwardBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardApi
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardListener
import com.alvaza.module.earning.core.rewardad.RewardAdPresenter
import com.alvaza.module.earning.event.WheelTracker
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogLotteryResultBinding
import com.model.base.base.BaseDialog

class LotteryResultDialog(val activity: Activity, private val drawResultBean : DrawResultBean) : BaseDialog<DialogLotteryResultBinding>(activity) {
    companion object {
        /**
         * Turns off both back-press cancel and outside-touch cancel, so the dialog only closes
         * through its close or action buttons.
         */
        fun create(activity: Activity, drawResultBean: DrawResultBean) : LotteryResultDialog {
            val instance = LotteryResultDialog(activity, drawResultBean)
            instance.setCancelable(false)
            instance.setCanceledOnTouchOutside(false)
            return instance
        }

        /**
         * Tags award requests from this dialog, so the shared receive-award listener can ignore
         * replies meant for other callers.
         */
        private const val SOURCE_OF_LOTTERY_DOUBLE_AWARD = "lottery_double_award"
    }

    private val rewardAdMgr = EarningModule.instance.createInstance(RewardAdPresenter::class.java)
    private val receiveAwardMgr = EarningModule.instance.createInstance(ReceiveAwardApi::class.java)

    private val mediationListener = object : AdListener {
        override fun onAdLoaded(adInfo: AdInfo) {
            // The mediator reports every ad key to this listener, so only the inline alert ad
            // triggers placement.
            if (adInfo.adKey == "view_ad_alert_in") {
                showAdView()
            }
        }

        override fun onAdImpression(adInfo: AdInfo) {
            if (adInfo.adKey == "view_ad_alert_in") {
                // Once the inline ad has been seen, the same key is loaded again so a fresh ad is
                // ready.
                MediationHelper.getMediator().loadAd("view_ad_alert_in", "impression")
            }
        }
    }

    private val receiveAwardListener = object : ReceiveAwardListener{
        override fun onAwardReceived(source: String, award: ReceiveAwardBean) {
           if (source == SOURCE_OF_LOTTERY_DOUBLE_AWARD) {
               viewBinding.apply {
                   // Shows the doubled amount returned by the server rather than the drawn value.
                   awardText.text = getSpan(String.format(ResourceUtils.getString(R.string.lottery_result_award_of_money_format), award.money), award.money.toString())
                   keepOn.setImageResource(R.drawable.ic_lottery_result_sure)
                   // Replaces the listener that started the reward ad, so a second tap only closes
                   // the dialog and cannot ask to double again.
                   keepOn.setOnClickListener {
                       WheelTracker.trackDoubleClose()
                       dismiss()
                   }
               }
           }
        }

        override fun onAwardError(source: String, code: Int, message: String?) {
            if (source == SOURCE_OF_LOTTERY_DOUBLE_AWARD) {
                // Falls back to a generic network hint when the error carries no message.
                ToastUtils.showToast(message ?: ResourceUtils.getString(R.string.red_packet_rain_network_exception_hint))
            }
        }

    }

    override fun getViewBinding(inflater: LayoutInflater): DialogLotteryResultBinding {
        return DialogLotteryResultBinding.inflate(inflater)
    }

    /**
     * Listeners are added before the ads are loaded, so an onAdLoaded callback fired by those
     * loads is not missed.
     */
    override fun init() {
        initView()
        initListener()
        initData()
        initAd()
    }

    private fun initView() {
        var keepOnShow = false
        viewBinding.apply {
            when(drawResultBean.type) {
                LotteryAwardType.RED_PACKET.value -> {initViewOfRedPacket(this); keepOnShow = true}
                LotteryAwardType.PHYSICAL_POWER.value -> {initViewOfPhysicalPower(this); keepOnShow = true}
                else -> {}
            }

            close.setOnClickListener {
                // Each award type sends its own close event, and any other type just dismisses.
                if (drawResultBean.type == LotteryAwardType.RED_PACKET.value) {
                    WheelTracker.trackDoubleClose()
                } else if (drawResultBean.type == LotteryAwardType.PHYSICAL_POWER.value) {
                    WheelTracker.trackChanceClose()
                }
                dismiss()
            }

            if (keepOnShow) ViewUtils.setVisibleOrGone(keepOn, true)
            else ViewUtils.setVisibleOrInvisible(keepOn, true)
        }
    }

    private fun initListener() {
        MediationHelper.getMediator().addListener(mediationListener)
        receiveAwardMgr.addListener(receiveAwardListener)
    }

    private fun initData() {
    }

    private fun initAd() {
        MediationHelper.getMediator().loadAd("view_ad_alert_in", "main_create")
        MediationHelper.getMediator().loadAd("page_ad_reward", "main_create")
        // Covers an ad that is already loaded when the dialog opens, since onAdLoaded may not fire
        // again for it.
        showAdView()
    }

    private fun showAdView() {
        // The empty-container check stops the ad from being added twice when both this call and
        // onAdLoaded reach here.
        if (viewBinding.adContainer.childCount <= 0) {
            if (MediationHelper.getMediator().isLoaded("view_ad_alert_in")) {
                MediationHelper.getMediator().showInContainer("view_ad_alert_in", viewBinding.adContainer)
            }
        }
    }

    private fun initViewOfPhysicalPower(binding: DialogLotteryResultBinding) {
        // The same string is used for the formatted text and for the colored part, so the coloring
        // finds its match.
        val physicalNum = drawResultBean.value.toInt().toString()
        binding.apply {
            awardText.text = getSpan(String.format(ResourceUtils.getString(R.string.lottery_result_award_of_physical_power_format), physicalNum), physicalNum)
            awardIcon.setImageResource(R.drawable.ic_lottery_result_tili)
            keepOn.setImageResource(R.drawable.ic_lottery_result_sure)
            keepOn.setOnClickListener {
                WheelTracker.trackChanceClick()
                dismiss()
            }
        }
    }

    private fun initViewOfRedPacket(binding: DialogLotteryResultBinding) {
        binding.apply {
            // Coloring only works if the format string renders the value the same way toString
            // does.
            awardText.text = getSpan(String.format(ResourceUtils.getString(R.string.lottery_result_award_of_money_format), drawResultBean.value), drawResultBean.value.toString())
            awardIcon.setImageResource(R.drawable.ic_lottery_result_hongbao)
            keepOn.setImageResource(R.drawable.ic_lottery_result_double_award)
            keepOn.setOnClickListener {
                WheelTracker.trackDoubleClick()
                // The callback gets the ad's info, and the result of the double request returns
                // through receiveAwardListener.
                rewardAdMgr.showAd(activity, "page_ad_reward", "button_click", "button_click", true) {
                    receiveAwardMgr.startReceiveAward(source = SOURCE_OF_LOTTERY_DOUBLE_AWARD,
                        type = RewardType.DOUBLE_REWARD.value,
                        subtype = DoubleRewardSubType.DOUBLE.value, sourceId = drawResultBean.source_id, adInfo = it)
                }
            }
        }
    }

    // Colors the occurrence of colorText inside plainText.
    private fun getSpan(plainText: String, colorText: String, colorRes: Int = ResourceUtils.getColor(R.color.color_F23128)): SpannableString {
        val string = SpannableString(plainText)
        SpanUtils.setColorSpan(string, colorText, colorRes)
        return string
    }

    /**
     * Listeners are removed before the dialog closes, so a late ad or award callback cannot update
     * the views of a dismissed dialog.
     */
    override fun dismiss() {
        rewardAdMgr.unregister()
        MediationHelper.getMediator().removeListener(mediationListener)
        receiveAwardMgr.removeListener(receiveAwardListener)
        super.dismiss()
    }
}
