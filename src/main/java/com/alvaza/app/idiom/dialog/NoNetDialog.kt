/*
 * Reports a network failure, logs an analytics event when it is built, and offers a retry. Retry
 * dismisses the dialog and then runs the next callback from the caller, which decides what to
 * retry.
 */
package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.lib.utils.EventLogger
import com.ZalneRix.UnityIdiom.databinding.DialogNoNetBinding
import com.model.base.base.BaseDialog

/**
 * 无网络
 */
class NoNetDialog : BaseDialog<DialogNoNetBinding> {
    var activity: Activity
    var next: () -> Unit

    constructor(activity: Activity, next: () -> Unit) : super(activity) {
        this.activity = activity
        this.next = next
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogNoNetBinding {
        return DialogNoNetBinding.inflate(inflater)
    }

    override fun init() {
        EventLogger.logEvent("network_login", "exception", null)
        // Only outside touches are blocked; cancelable is not changed here, unlike the other
        // full-screen dialogs.
        setCanceledOnTouchOutside(false)

        val binding = viewBinding
        binding.tvAgainLoad.setOnClickListener {
            dismiss() // 重试初始化
            // Runs after dismiss, so the retry can show a new NoNetDialog without this one still
            // on screen.
            next()
        }
    }
}
