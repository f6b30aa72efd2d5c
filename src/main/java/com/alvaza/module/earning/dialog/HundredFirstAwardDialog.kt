/*
 * Shows the first reward: the formatted reward amount, a tip built from the goal amount, and a
 * halo that spins continuously. init fills the views and starts the rotation, attaches the counter
 * listener, then starts the counter. When the counter reports countDownEndValue, the close button
 * appears. The close button dismisses, and dismiss cancels the spin and detaches and stops the
 * counter.
 */
package com.alvaza.module.earning.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import app.lib.utils.getString2
import app.lib.utils.setVisibleOrGone
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.util.DecimalUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogHundredFirstAwardBinding
import com.model.base.base.BaseDialog

class HundredFirstAwardDialog(
    val activity: Activity,
    private val activityInfo: HundredInfoBean
) : BaseDialog<DialogHundredFirstAwardBinding>(activity) {

    companion object {
        /**
         * There are no defaults here, so the caller must choose whether back press and outside
         * touches can close the dialog.
         */
        fun create(
            activity: Activity,
            activityInfo: HundredInfoBean,
            cancelable: Boolean,
            canceledOnTouchOutside: Boolean,
        ): HundredFirstAwardDialog {
            return HundredFirstAwardDialog(activity, activityInfo).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    private var rotateAnimator: Animator? = null

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)

    /**
     * Only read by init, so set it before the dialog is shown.
     */
    var countDownCount = 2L //倒计时时间（秒）
    private var countDownEndValue: Long = 0 //倒计时结束数值
    private val countDownListener = object : CounterListener {
        override fun onCountChanged(count: Long) { //count 倒计时数值
            // countDownEndValue is 0 and is never reassigned, so the close button stays hidden
            // until the counter reports 0.
            if (count == countDownEndValue) {
                viewBinding.close.setVisibleOrGone(true)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogHundredFirstAwardBinding {
        return DialogHundredFirstAwardBinding.inflate(inflater)
    }

    override fun init() {
        initView()
        initListener()
        countDownMgr.start(0, 1000, countDownCount)
    }

    private fun initView() {
        viewBinding.money.text = DecimalUtils.formatDecimal(activityInfo.rewardMoney)
        viewBinding.tips.text = String.format(getString2(R.string.hundred_no_withdrawal_target_amount_format), activityInfo.goal_money)
        viewBinding.close.setOnClickListener {
            dismiss()
        }

        // Makes one full turn every 4000 ms at constant speed, repeated without end. It keeps
        // running until dismiss cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(viewBinding.halo, "rotation", 0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops the infinite rotation, which would otherwise keep running after
        // the dialog is gone.
        rotateAnimator?.cancel()
        // Removing the listener before stopping keeps any further count from reaching this
        // dialog's views.
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
    }
}
