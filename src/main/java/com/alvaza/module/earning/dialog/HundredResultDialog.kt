/*
 * Shows the result screen of the hundred sign activity. On init it sends a show event, fills the
 * reward, total and remaining-amount texts, and sets up the continue button. It then starts a
 * counter that shows the close button once the count equals countDownEndValue. The continue button
 * hands control to the caller through onContinueClick and does not close the dialog. dismiss stops
 * the pulse animation, detaches the listener and stops the counter.
 */
package com.alvaza.module.earning.dialog

import android.animation.Animator
import android.app.Activity
import android.text.SpannableString
import android.view.LayoutInflater
import app.lib.utils.ResourceUtils
import app.lib.utils.ScreenUtils
import app.lib.utils.setColorSpan
import app.lib.utils.setLeftDrawable
import app.lib.utils.setVisibleOrGone
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.event.HundredSignTracker
import com.alvaza.module.earning.util.AnimationUtils
import com.alvaza.module.earning.util.DecimalUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogHundredResultBinding
import com.model.base.base.BaseDialog

class HundredResultDialog(
    val activity: Activity,
    val from: String,
    private val activityInfo: HundredInfoBean
) : BaseDialog<DialogHundredResultBinding>(activity) {
    companion object {
        /**
         * Builds the dialog without showing it. By default neither the back key nor a touch
         * outside closes it, so the user must use the close or continue button.
         */
        fun create(
            activity: Activity,
            from: String,
            activityInfo: HundredInfoBean,
            cancelable: Boolean = false,
            canceledOnTouchOutside: Boolean = false
        ): HundredResultDialog {
            return HundredResultDialog(activity, from, activityInfo).also {
                it.setCancelable(cancelable)
                it.setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    /**
     * Set by the caller before the user taps continue. The continue tap only invokes it, so
     * closing the dialog or loading an ad is up to the caller.
     */
    var onContinueClick: (() -> Unit)? = null
    private var scaleAnimator: Animator? = null

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)
    /**
     * Read only when init starts the counter, so a new value takes effect only if it is set before
     * init runs.
     */
    var countDownCount = 2L
    /**
     * The close button is made visible when the counter reports exactly this value (0).
     */
    private var countDownEndValue = 0L
    private val countDownListener: CounterListener = object : CounterListener {
        override fun onCountChanged(count: Long) {
            if (count == countDownEndValue) {
                viewBinding.close.setVisibleOrGone(true)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogHundredResultBinding {
        return DialogHundredResultBinding.inflate(inflater)
    }

    /**
     * The listener is added before the counter starts, so a count reported right at start still
     * reaches countDownListener.
     */
    override fun init() {
        HundredSignTracker.trackShowReward(
            DecimalUtils.formatDecimal(activityInfo.rewardMoney),
            DecimalUtils.formatDecimal(activityInfo.getMoney()),
            from
        )
        initView()
        initListener()
        countDownMgr.start(0, 1000L, countDownCount)
    }

    private fun initView() {
        viewBinding.run {
            money.text = getMoneySpan()
            totalMoney.text = DecimalUtils.formatDecimal(activityInfo.getMoney())
            difference.text = getDifferenceSpan()
            // The button text depends on the remaining ad count. With a count of 3, the continue
            // format string receives 3 and an icon with 4 dp padding goes on its left. With a
            // count of 0 or less, the drawables are cleared and the cancel string is used.
            val keepOnText = if (activityInfo.getSurplus_adnum() > 0) {
                keepOn.setLeftDrawable(
                    R.drawable.ic_result_continue_ad,
                    ScreenUtils.dpToPx(activity, 4f)
                )
                String.format(
                    ResourceUtils.getString2(R.string.hundred_result_continue_format),
                    activityInfo.getSurplus_adnum()
                )
            } else {
                keepOn.setCompoundDrawables(null, null, null, null)
                ResourceUtils.getString2(R.string.hundred_detainment_cancel)
            }
            keepOn.text = keepOnText

            //点击关闭按钮
            close.setOnClickListener {
                HundredSignTracker.trackClose()
                dismiss()
            }

            //点击继续按钮
            keepOn.setOnClickListener {
                onContinueClick?.invoke()
            }

            //设置缩放动画
            if (activityInfo.getSurplus_adnum() > 0) {
                scaleAnimator = AnimationUtils.playScalePulse(keepOn).also {
                    it.start()
                }
            }
        }
    }

    /**
     * Computes goal_money minus getMoney(), for example 100 and 98.5 give 1.5 before formatting.
     * The formatted number is put into the template, and the same text is coloured yellow through
     * setColorSpan.
     */
    private fun getDifferenceSpan(): SpannableString {
        val difference =
            DecimalUtils.formatDecimal(activityInfo.goal_money - activityInfo.getMoney())
        val differenceText =
            String.format(
                ResourceUtils.getString2(R.string.hundred_result_difference_format),
                difference
            )
        return SpannableString(differenceText).also {
            it.setColorSpan(
                difference, ResourceUtils.getColor2(R.color.color_FEE71B)
            )
        }
    }

    /**
     * Same pattern as getDifferenceSpan: the formatted rewardMoney goes into the money template,
     * and its text within the result is coloured red.
     */
    private fun getMoneySpan(): SpannableString {
        val moneyValue = DecimalUtils.formatDecimal(activityInfo.rewardMoney)
        val moneyText =
            String.format(ResourceUtils.getString2(R.string.hundred_result_money_format), moneyValue)
        return SpannableString(moneyText).also {
            it.setColorSpan(
                moneyValue,
                ResourceUtils.getColor2(R.color.color_FF2C19)
            )
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
    }

    /**
     * The parent dismiss runs first, then the animator and counter are cleaned up. The listener is
     * removed before stop, so nothing stop reports reaches this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        scaleAnimator?.cancel()
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
    }
}
