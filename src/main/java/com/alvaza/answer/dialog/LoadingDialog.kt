/*
 * Loading dialog that stops its lottie animation in the base onDialogDismiss hook, so the
 * animation stops on each dismiss even when a caller sets its own dismiss listener.
 */
package com.alvaza.answer.dialog

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.alvaza.answer.databinding.DialogLoadingBinding

class LoadingDialog(activity: AppCompatActivity) :
    BaseDialog<DialogLoadingBinding>(activity) {
    override fun initViewBinding(inflater: LayoutInflater): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(inflater)
    }

    override fun onDialogDismiss() {
        viewBinding.lottie.cancelAnimation()
        super.onDialogDismiss()
    }
}
