/*
 * Shows a maintenance notice in a full-screen dialog that the back key and outside touches cannot
 * close. Its only button finishes the host activity instead of dismissing the dialog.
 */
package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.ZalneRix.UnityIdiom.databinding.DialogMaintainBinding
import com.model.base.base.BaseDialog

/**
 * 维护
 */
class MaintainDialog(val activity: Activity) : BaseDialog<DialogMaintainBinding>(activity) {

    override fun getViewBinding(inflater: LayoutInflater): DialogMaintainBinding {
        return DialogMaintainBinding.inflate(inflater)
    }

    override fun init() {
        val decorView = window?.decorView
        if (decorView != null) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val binding = viewBinding
        binding.tvSure.setOnClickListener {
            // The dialog is not dismissed here; it goes away with the finishing activity.
            activity.finish()
        }
    }
}
