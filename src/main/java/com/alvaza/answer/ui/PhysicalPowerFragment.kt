/*
 * Shows the user's current strength and a countdown to the next change, fed by
 * PhysicalPowerPresenter. The presenter reloads on every onResume, and its listener writes the new
 * strength text and restarts the countdown from the value it reports. When the countdown ends, the
 * nested listener restarts it at 60 seconds and reloads, but only while strength is not full. If
 * the isToChallenge argument is set, the whole root view becomes a tap target. A tap opens the
 * challenge when the presenter reports the minimum strength and shows a hint toast otherwise.
 */
package com.alvaza.answer.ui

import android.os.Bundle
import android.view.LayoutInflater
import app.lib.utils.setOnceClickListener
import app.lib.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentPhysicalPowerBinding
import com.alvaza.answer.utils.TimeFormatter
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseFragment

class PhysicalPowerFragment : BaseFragment<FragmentPhysicalPowerBinding>() {
    private val physicalMgr = AnswerFactory.sInstance.createInstance(PhysicalPowerPresenter::class.java)
    override fun initViewBinding(inflater: LayoutInflater): FragmentPhysicalPowerBinding {
        return FragmentPhysicalPowerBinding.inflate(inflater)
    }

    override fun init() {
        // The defaults show a strength of 0 and a zero countdown until the first presenter result
        // arrives.
        initDefaultValue()
        initView()
        initListener()
    }

    private fun initView() {
        viewBinding.apply {
            physicalPowerCountDown.apply {
                addLifecycleListener(viewLifecycleOwner)
                setOnTimerChangeListener(PhysicalPowerCountDownListener(viewBinding, this@PhysicalPowerFragment))
            }

            if (isToChallenge(arguments)) {
                root.setOnceClickListener {
                    if (physicalMgr.hasMinimumStrength()) {
                        // The activity check keeps requireActivity from throwing when the fragment
                        // is no longer attached.
                        activity?.let { AnswerChallengeActivity.start(requireActivity()) }
                    } else {
                        ToastUtils.showToast(R.string.answer_challenge_hyposthenia_hint)
                    }
                }
            }
        }
    }

    private fun initListener() {
        physicalMgr.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                changeCurrentPhysicalPower(physical.physicalStrength)
                // Both payloads must carry a non-null time; a null one throws NullPointerException
                // at the !! here or below.
                changeCurrentCountdown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(physical: StrengthBean) {
                super.onStrengthUpdated(physical)
                changeCurrentPhysicalPower(physical.cur_strength)
                changeCurrentCountdown(physical.countdown!!)
            }

            override fun onResult(result: Boolean) {}
        })
    }

    internal fun changeCurrentCountdown(currentCountDown: Int) {
        // The start value is set before starting, so the restarted count begins from it, for
        // example 60 after a finished timer.
        viewBinding.physicalPowerCountDown.startValue = currentCountDown
        viewBinding.physicalPowerCountDown.startCountDown()
    }

    private fun changeCurrentPhysicalPower(currentValue: Int) {
        viewBinding.currentPhysicalPower.apply {
            // The strength number is inserted into the ranking_list_current_physical_power format
            // string.
            text = String.format(
                getString(R.string.ranking_list_current_physical_power),
                currentValue
            )
        }
    }

    private fun initDefaultValue() {
        changeCurrentPhysicalPower(0)
        changeCurrentCountdown(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes strength and countdown each time the fragment comes back to the
        // foreground.
        physicalMgr.loadPhysicalPower()
    }

    private class PhysicalPowerCountDownListener(
        private val binding: FragmentPhysicalPowerBinding,
        private val fragment: PhysicalPowerFragment,
    ) : CountDownView.OnTimerChangeListener {
        override fun onTimerChanged(second: Int) {
            // Each tick shows the remaining seconds as formatted by TimeFormatter.
            binding.physicalPowerCountDown.setText(TimeFormatter.format(second))
        }

        // While strength is not full, restart a 60-second countdown and reload the power
        override fun onTimerFinished() {
            // When strength is full nothing restarts, so the countdown stays finished until the
            // next onResume reload.
            if (!fragment.physicalMgr.isStrengthFull()) {
                fragment.changeCurrentCountdown(60)
                fragment.physicalMgr.loadPhysicalPower()
            }
        }

    }

    companion object {
        fun isToChallenge(bundle: Bundle?): Boolean {
            // A missing bundle and a missing key both give false.
            return bundle?.getBoolean("isToChallenge", false) ?: false
        }
    }
}
