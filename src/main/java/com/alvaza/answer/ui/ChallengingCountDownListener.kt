/*
 * Reacts to the answering timer: it switches the countdown background once five or fewer seconds
 * remain, and on timeout it clears the options and records an empty answer through the activity,
 * so the round moves on.
 */
package com.alvaza.answer.ui

import com.alvaza.answer.R
import com.alvaza.answer.databinding.ActivityAnswerChallengeBinding
import com.alvaza.answer.view.CountDownView

class ChallengingCountDownListener(private val binding: ActivityAnswerChallengeBinding,
                                   private val activity: AnswerChallengeActivity) : CountDownView.OnTimerChangeListener {

    override fun onTimerChanged(seconds: Int) {
        // 剩余超过5秒显示时间充足背景，否则显示时间不足背景
        val bgId =
            if (seconds > 5) R.drawable.ic_answer_challenge_challenging_count_down_sufficient_time_bg
            else R.drawable.ic_answer_challenge_challenging_count_down_deficiency_of_time_bg
        binding.countDownTimeRemainingBg.setBackgroundResource(bgId)
    }

    override fun onTimerFinished() {
        // Does nothing once every question has been answered.
        if (activity.haxNextChallenging()) {
            binding.option.clearOptions()

            activity.navigationToNextChallenging("")
        }
    }
}
