/*
 * Result dialog that shows a score from a string resource and closes through its cancle button,
 * calling a caller-supplied listener first.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.alvaza.answer.R
import com.alvaza.answer.databinding.DialogAnswerQuestionFinishBinding

class BrainQuestionFinishDialog(val mActivity: AppCompatActivity) :
    BaseDialog<DialogAnswerQuestionFinishBinding>(mActivity) {

    interface OnCancelClickListener {
        fun onClick()
    }

    private var onOnCancleClickListener: OnCancelClickListener? = null

    fun setOnNextClickListener(listener: OnCancelClickListener): BrainQuestionFinishDialog {
        this.onOnCancleClickListener = listener
        return this
    }

    override fun initViewBinding(inflater: LayoutInflater): DialogAnswerQuestionFinishBinding {
        return DialogAnswerQuestionFinishBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.cancle.setOnClickListener {
            // With no listener set, tapping cancle does nothing and the dialog stays open.
            onOnCancleClickListener?.let {
                it.onClick()
                dismiss()
            }
        }
    }

    /**
     * Reads viewBinding, so it must be called after onCreate, that is after show(); earlier, the
     * lateinit property throws. The score fills the resource's format argument.
     */
    fun setScore(score: Int) {
        viewBinding.answerResult.text = String.format(
            mActivity.getString(
                R.string.answer_challenge_answer_correct_number
            ), score
        )
    }
}
