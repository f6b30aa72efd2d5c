/*
 * Shows how far the user is from the withdrawal goal: the goal amount, the remaining difference
 * and a progress bar that animates to the earned share of the goal. init logs a show event, fills
 * the views, attaches the counter listener and starts the counter, which reveals the close button
 * at countDownEndValue. The keep-on button chooses its label, icon and logged event by whether
 * surplus ads remain, then hands control to onContinueClick. The close button logs and dismisses,
 * and dismiss detaches and stops the counter.
 */
package com.alvaza.module.earning.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import app.lib.utils.ScreenUtils
import app.lib.utils.getString2
import app.lib.utils.setLeftDrawable
import app.lib.utils.setVisibleOrGone
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.event.HundredCashTracker
import com.alvaza.module.earning.util.DecimalUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogHundredNoWithdrawalBinding
import com.model.base.base.BaseDialog

class HundredNoWithdrawalDialog(
    val activity: Activity,
    private val activityInfo: HundredInfoBean
) : BaseDialog<DialogHundredNoWithdrawalBinding>(activity) {

    companion object {
        fun create(
            activity: Activity,
            activityInfo: HundredInfoBean,
            cancelable: Boolean = false,
            canceledOnTouchOutside: Boolean = false
        ): HundredNoWithdrawalDialog {
            return HundredNoWithdrawalDialog(activity, activityInfo).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    /**
     * Called by keep-on whether or not ads remain. The dialog does not dismiss itself there, so
     * the callback owns what happens next.
     */
    var onContinueClick: (() -> Unit)? = null

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)

    /**
     * Only read by init, so set it before the dialog is shown.
     */
    var countDownCount = 2L //倒计时时间（秒）
    private var countDownEndValue: Long = 0 //倒计时结束数值
    private val countDownListener = object : CounterListener {
        override fun onCountChanged(count: Long) { //count 倒计时数值
            // countDownEndValue is 0 and is never reassigned, so the close button appears only
            // when the counter reports 0.
            if (count == countDownEndValue) {
                viewBinding.close.setVisibleOrGone(true)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogHundredNoWithdrawalBinding {
        return DialogHundredNoWithdrawalBinding.inflate(inflater)
    }

    override fun init() {
        HundredCashTracker.trackShow()
        initView()
        initListener()
        countDownMgr.start(0, 1000, countDownCount)
    }

    private fun initView() {
        viewBinding.money.text = activityInfo.goal_money.toString()
        viewBinding.tips.text = String.format(getString2(R.string.hundred_no_withdrawal_target_amount_format), activityInfo.goal_money)
        // This is the amount still missing. For example, a goal of 100 with getMoney() of 60 gives
        // 40, which is shown through DecimalUtils.
        val difference = activityInfo.goal_money - activityInfo.getMoney()
        viewBinding.difference.text = String.format(getString2(R.string.hundred_result_difference_format), DecimalUtils.formatDecimal(difference))

        //进度动画
        startProgressAnim(viewBinding)

        //继续提现
        val keepOnText: String
        // With remaining ads, the label shows their count and an ad icon with a 4 dp gap.
        // Otherwise it falls back to the cancel text and clears all compound drawables so no
        // earlier icon is left.
        if (activityInfo.getSurplus_adnum() > 0) {
            keepOnText = String.format(getString2(R.string.hundred_result_continue_format), activityInfo.getSurplus_adnum())
            viewBinding.keepOn.setLeftDrawable(
                R.drawable.ic_result_continue_ad,
                ScreenUtils.dpToPx(activity, 4f)
            )
        } else {
            keepOnText = getString2(R.string.hundred_detainment_cancel)
            viewBinding.keepOn.setCompoundDrawables(null, null, null, null)
        }
        viewBinding.keepOn.text = keepOnText
        viewBinding.keepOn.setOnClickListener {
            // The count is read again at click time, so the logged event follows the current value
            // rather than the one used to build the label.
            if (activityInfo.getSurplus_adnum() > 0) {
                HundredCashTracker.trackContinueClick()
            } else {
                HundredCashTracker.trackClose()
            }
            onContinueClick?.invoke()
        }

        viewBinding.close.setOnClickListener {
            HundredCashTracker.trackClose()
            dismiss()
        }
    }

    //进度动画
    private fun startProgressAnim(binding: DialogHundredNoWithdrawalBinding) {
        // Posting defers the work until the root has been laid out, so progressBar.width holds its
        // measured size for the label offset.
        binding.root.post {
            binding.difference.setVisibleOrGone(true)

            val valueInt = activityInfo.getMoney() / activityInfo.goal_money
            val animator = ValueAnimator.ofFloat(0f, valueInt.toFloat()).apply {
                interpolator = DecelerateInterpolator()
                duration = 250
                addUpdateListener {
                    val value = it.animatedValue as? Float ?: return@addUpdateListener
                    // With a value of 0.6, the bar goes to 60 and the difference label slides 0.6
                    // of the bar width along the bar, tracking the end of the fill.
                    binding.progressBar.progress = (100 * value).toInt()
                    binding.difference.translationX = value * binding.progressBar.width
                }
            }
            animator.start()
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the listener before stopping keeps any further count from reaching this
        // dialog's views.
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
    }
}
