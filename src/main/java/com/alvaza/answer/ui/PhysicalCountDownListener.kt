/*
 * Mirrors the stamina timer's ticks into the fragment's countdown text, and starts the next cycle
 * through the fragment when the timer ends.
 */
package com.alvaza.answer.ui

import com.alvaza.answer.databinding.FragmentIdiomBinding
import com.alvaza.answer.utils.TimeFormatter
import com.alvaza.answer.view.CountDownView

class PhysicalCountDownListener(private val binding: FragmentIdiomBinding,private val fragment: RankingListFragment) :
    CountDownView.OnTimerChangeListener {
    override fun onTimerChanged(second: Int) {
        binding.physicalPowerCountDown.text = TimeFormatter.format(second)
    }

    /**
     * If strength is not full when the timer ends, the countdown restarts from 60 and the
     * presenter reloads power.
     */
    override fun onTimerFinished() {
        if (!fragment.physicalMgr.isStrengthFull()) {
            fragment.changeCurrentCountdown(60)
            fragment.physicalMgr.loadPhysicalPower()
        }
    }
}
