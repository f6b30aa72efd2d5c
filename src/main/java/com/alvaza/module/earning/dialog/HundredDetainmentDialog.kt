/*
 * Shows a retention dialog that tells the user how many chances remain, with those figures in red,
 * and pulses the gift image until the dialog closes. init builds the views, registers the counter
 * listener and only then starts the counter, so no count is reported before the listener is
 * attached. When the counter reports countDownEndValue, the close button is made visible. Close
 * and keep-on both dismiss, which cancels the pulse and detaches and stops the counter. Cancel
 * only forwards to cancelClick.
 */
package com.alvaza.module.earning.dialog

import android.animation.Animator
import android.app.Activity
import android.text.SpannableString
import android.view.LayoutInflater
import app.lib.utils.getColor2
import app.lib.utils.getString2
import app.lib.utils.setColorSpan
import app.lib.utils.setVisibleOrGone
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.util.AnimationUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.DialogHundredDetainmentBinding
import com.model.base.base.BaseDialog

class HundredDetainmentDialog(
    val activity: Activity,
    private val residueDegree: Int
) : BaseDialog<DialogHundredDetainmentBinding>(activity) {

    companion object {
        /**
         * Builds the dialog and applies the cancel flags. Both default to false, so back press and
         * outside touches leave it open unless the caller opts in.
         */
        fun create(
            activity: Activity,
            residueDegree: Int,
            cancelable: Boolean = false,
            canceledOnTouchOutside: Boolean = false
        ): HundredDetainmentDialog {
            return HundredDetainmentDialog(activity, residueDegree).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    /**
     * Invoked by the cancel button, which does not dismiss the dialog itself. While this is null,
     * the button does nothing.
     */
    var cancelClick: (() -> Unit)? = null

    private var scaleAnimator: Animator? = null

    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)

    /**
     * Read only when init starts the counter, so changing it after the dialog is shown has no
     * effect.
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

    override fun getViewBinding(inflater: LayoutInflater): DialogHundredDetainmentBinding {
        return DialogHundredDetainmentBinding.inflate(inflater)
    }

    override fun init() {
        initView()
        initListener()
        countDownMgr.start(0, 1000, countDownCount)
    }

    private fun initView() {
        viewBinding.tips.text = getTipSpan()
        viewBinding.close.setOnClickListener {
            dismiss()
        }
        viewBinding.cancel.setOnClickListener {
            cancelClick?.invoke()
        }
        viewBinding.keepOn.setOnClickListener {
            dismiss()
        }
        scaleAnimator = AnimationUtils.playScalePulse(viewBinding.gift)
        scaleAnimator?.start()
    }

    private fun getTipSpan(): SpannableString {
        val text = String.format(getString2(R.string.hundred_detainment_residue_degree_format), residueDegree)
        val span = SpannableString(text)
        // Colours the remaining-count digits and the award phrase inside the formatted message.
        // With residueDegree 3, the text "3" is what gets coloured.
        span.setColorSpan(residueDegree.toString(), getColor2(R.color.color_DC1515))
        span.setColorSpan(getString2(R.string.hundred_detainment_award_tip), getColor2(R.color.color_DC1515))
        return span
    }

    private fun initListener() {
        countDownMgr.addListener(countDownListener)
    }

    override fun dismiss() {
        super.dismiss()
        scaleAnimator?.cancel()
        // Detaching the listener and stopping the counter ends the callbacks that would otherwise
        // keep touching this dialog's views after it is gone.
        countDownMgr.removeListener(countDownListener)
        countDownMgr.stop()
    }
}
