/*
 * A dialog for network errors that logs an event on init and, when closed, dismisses itself and
 * then runs the caller's next action.
 */
package com.alvaza.ui

import android.app.Activity
import android.view.LayoutInflater
import app.lib.utils.EventLogger
import com.alvaza.bridge.databinding.DialogNetworkAnomalyBinding
import com.model.base.base.BaseDialog

class NetworkAnomalyDialog(val activity: Activity, val next: () -> Unit) :
    BaseDialog<DialogNetworkAnomalyBinding>(activity) {

    override fun getViewBinding(inflater: LayoutInflater): DialogNetworkAnomalyBinding {
        return DialogNetworkAnomalyBinding.inflate(inflater)
    }

    override fun init() {
        EventLogger.log("network", "exception", null)
        viewBinding.close.setOnClickListener {
            // The dialog is dismissed before next runs, so the follow-up action starts with the
            // dialog already gone.
            dismiss()
            next()
        }
    }
}
