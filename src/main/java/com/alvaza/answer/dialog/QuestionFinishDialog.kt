/*
 * End-of-round dialog showing a score, with two exits: finishBack runs a caller listener then
 * dismisses, and finish dismisses and closes the hosting activity.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.alvaza.answer.R
import com.alvaza.answer.databinding.DialogQuestionFinishBinding

class QuestionFinishDialog(val mActivity: AppCompatActivity) :
    BaseDialog<DialogQuestionFinishBinding>(mActivity) {

    interface OnNextClickListener {
        fun onClick()
    }

    private var onOnNextClickListener: OnNextClickListener? = null

    fun setOnNextClickListener(listener: OnNextClickListener): QuestionFinishDialog {
        this.onOnNextClickListener = listener
        return this
    }

    override fun initViewBinding(inflater: LayoutInflater): DialogQuestionFinishBinding {
        return DialogQuestionFinishBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.finishBack.setOnClickListener {
            // Without a listener, finishBack does nothing and the dialog stays open.
            onOnNextClickListener?.let {
                it.onClick()
                dismiss()
            }
        }
        viewBinding.finish.setOnClickListener {
            // The dialog is dismissed before its activity is finished.
            dismiss()
            mActivity.finish()
        }
    }

    /**
     * Needs viewBinding, so call it after show(); before onCreate the lateinit property throws.
     */
    fun setScore(score: Int) {
        viewBinding.answerResult.text = String.format(
            mActivity.getString(
                R.string.answer_challenge_answer_correct_number
            ), score
        )
    }
}
