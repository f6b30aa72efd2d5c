/*
 * Shows a plain loading dialog, and create chooses whether back press and outside touches can
 * cancel it, with both off by default.
 */
package com.alvaza.module.earning.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.alvaza.module.earningActivity.databinding.DialogNetLoadingBinding
import com.model.base.base.BaseDialog

class NetLoadingDialog (activity: Activity) : BaseDialog<DialogNetLoadingBinding>(activity) {
    companion object {
        fun create(activity: Activity, cancelable: Boolean = false, canceledOnTouchOutside : Boolean = false) : NetLoadingDialog {
            val dialog = NetLoadingDialog(activity)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogNetLoadingBinding {
        return DialogNetLoadingBinding.inflate(inflater)
    }

    /**
     * Nothing to set up here: the dialog's content comes entirely from the inflated layout.
     */
    override fun init() {

    }
}
