/*
 * Shows a loading dialog whose close button starts hidden and appears only when a counter from the
 * earning module reports countDownEndValue while isShowClose is set. init builds the view,
 * attaches the counter listener and starts the counter with countDownValue, so countDownValue
 * takes effect only if assigned before init runs. dismiss detaches the listener and stops the
 * counter.
 */
package com.alvaza.module.earning.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.lib.utils.ViewUtils
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earningActivity.databinding.DialogActivityAdLoadingBinding
import com.model.base.base.BaseDialog

/**
 * 广告加载时的弹窗
 */
class AdLoadingDialog(activity: Activity): BaseDialog<DialogActivityAdLoadingBinding>(activity) {
    /**
     * 多久之后显示关闭按钮
     */
    var countDownValue = 2L
    var isShowClose = false
    var canCancelOnTouchOutside = false
    private val countDownMgr = EarningModule.instance
        .createInstance(CounterApi::class.java)
    private var countDownEndValue = 0L
    private val countdownListener = object : CounterListener {
        override fun onCountChanged(time: Long) {
            // The tick must match countDownEndValue exactly, so a tick that skips that value
            // leaves the button hidden.
            if (time == countDownEndValue) {
                if (isShowClose) viewBinding.close.run { ViewUtils.setVisibleOrGone(this, true) }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogActivityAdLoadingBinding {
        return DialogActivityAdLoadingBinding.inflate(inflater)
    }

    override fun init() {
        initView()
        initListener()

        countDownMgr.start(0, 1000, countDownValue)
    }

    private fun initView() {
        viewBinding.apply {
            ViewUtils.setVisibleOrGone(viewBinding.close, false)

            close.setOnClickListener {
                dismiss()
            }

            // The root tap handler is attached only here, once, so it exists only if
            // canCancelOnTouchOutside was set before initView ran.
            if (canCancelOnTouchOutside) root.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initListener() {
        countDownMgr.addListener(countdownListener)
    }

    /**
     * The flag is recorded before delegating so initView can read it; a call made after init
     * changes only the platform outside-touch behaviour.
     */
    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        canCancelOnTouchOutside = cancel
        super.setCanceledOnTouchOutside(cancel)
    }

    /**
     * Detaches the listener and stops the counter before the platform dismiss, so no tick reaches
     * the view after the dialog is gone.
     */
    override fun dismiss() {
        countDownMgr.removeListener(countdownListener)
        countDownMgr.stop()
        super.dismiss()
    }

    companion object
}
