/*
 * Confirmation dialog with a cancel path and a continuePlay path that only dismisses; cancel
 * defers to a caller listener when one is set.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.alvaza.answer.databinding.DialogCancelChallengeBinding

class CancelChallengeDialog(activity: AppCompatActivity) :
    BaseDialog<DialogCancelChallengeBinding>(activity) {

    fun interface OnCancelChallengeListener {
        fun onClick()
    }

    private var onCancelClickListener: OnCancelChallengeListener? = null

    fun setOnCancelClickListener(listener: OnCancelChallengeListener): CancelChallengeDialog {
        onCancelClickListener = listener
        return this
    }

    override fun initViewBinding(inflater: LayoutInflater): DialogCancelChallengeBinding {
        return DialogCancelChallengeBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.cancel.setOnClickListener {
            // Without a listener, cancelling leaves the hosting screen.
            if (onCancelClickListener != null) {
                // Here the dialog is not dismissed; the listener must close it if that is wanted.
                onCancelClickListener?.onClick()
            } else {
                activity.finish()
                dismiss()
            }
        }
        viewBinding.continuePlay.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Writes to viewBinding, so call it only after the dialog has been shown and onCreate has run.
     */
    fun setDialogTitle(str: String) {
        viewBinding.title.text = str
    }
}
