/*
 * Start screen for the answer challenge, showing current strength and a countdown fed by
 * PhysicalPowerPresenter. The presenter's listener callbacks update both the strength text and the
 * CountDownView; onResume and each finished countdown ask it to reload, so the display keeps
 * resyncing. Starting a challenge is blocked with a toast until the presenter reports minimum
 * strength.
 */
package com.alvaza.answer.ui

import android.content.Intent
import android.view.LayoutInflater

import app.lib.utils.EventBus
import app.lib.utils.RouteNavigator
import app.lib.utils.ViewUtils
import app.lib.utils.ToastUtils
import app.lib.utils.hide
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentAnswerBinding
import com.alvaza.answer.utils.TimeFormatter
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseLazyFragment
import com.model.base.utils.FontUtils

class AnswerFragment : BaseLazyFragment<FragmentAnswerBinding>() {

    /**
     * Instance obtained from AnswerFactory; every strength read, reload and listener registration
     * in this fragment goes through it.
     */
    private val physicalMgr = AnswerFactory.get().createInstance(PhysicalPowerPresenter::class.java)

    override fun initViewBinding(inflater: LayoutInflater): FragmentAnswerBinding {
        return FragmentAnswerBinding.inflate(inflater)
    }

    /**
     * Views and the timer listener are set up before the defaults start the countdown, and
     * presenter listeners are registered last.
     */
    override fun init() {
        super.init()
        initView()
        initDefaultValue()
        initListener()
    }

    /**
     * Shows zero strength and a zero countdown until the presenter reports real values.
     */
    private fun initDefaultValue() {
        changeCurrentPhysicalPower(0)
        changeCurrentCountdown(0)
    }

    private fun initView() {
        viewBinding.apply {

            tvFontSize.hide()
            tvTitle.text = resources.getString(R.string.answer_title)
            // Passes the view lifecycle owner, not the fragment itself.
            physicalPowerCountDown.addLifecycleListener(viewLifecycleOwner)
            physicalPowerCountDown.setOnTimerChangeListener(
                object : CountDownView.OnTimerChangeListener {
                    override fun onTimerChanged(currentTime: Int) {
                        physicalPowerCountDown.text = TimeFormatter.format(currentTime)
                    }

                    override fun onTimerFinished() {
                        // Keep counting down in one-minute steps until strength is full.
                        if (!physicalMgr.isStrengthFull()) {
                            changeCurrentCountdown(60)
                            physicalMgr.loadStrengthNotSubscribed()
                        }
                    }
                })
            startChallenge.setOnClickListener {
                if (!physicalMgr.hasMinimumStrength()) {
                    ToastUtils.showToast(R.string.answer_challenge_hyposthenia_hint)
                } else if (activity != null) {
                    startActivity(Intent(context, EnterPageQuestionActivity::class.java))
                }
            }
        }
    }

    private fun initListener() {
        viewBinding.apply {
            ivSetting.hide()
            ivSetting.setOnClickListener {
                RouteNavigator.navigate("/app/SettingActivity")
            }
            tvFontSize.setOnClickListener {
                EventBus.post("event_type_show_font_size_dialog")
            }
        }
        // Registered with this fragment as owner; both update callbacks write strength first and
        // then restart the countdown from the reported value.
        physicalMgr.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                changeCurrentPhysicalPower(physical.physicalStrength)
                // physical_time here and countdown below are forced non-null, so a null from the
                // presenter throws.
                changeCurrentCountdown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(physical: StrengthBean) {
                super.onStrengthUpdated(physical)
                changeCurrentPhysicalPower(physical.cur_strength)
                changeCurrentCountdown(physical.countdown!!)
            }

            override fun onStateChanged(state: Boolean) {
                viewBinding.apply {
                    ViewUtils.show(consumeStrength)
                    ViewUtils.setVisibleOrInvisible(videoAd, true)
                }
            }
        })
    }

    override fun lazyInit() {

    }

    /**
     * Every call overwrites startValue and restarts the timer, so a new value from the presenter
     * replaces any running countdown; for example 45 restarts it from 45.
     */
    private fun changeCurrentCountdown(currentCountDown: Int) {
        viewBinding.physicalPowerCountDown.startValue = currentCountDown
        viewBinding.physicalPowerCountDown.startCountDown()
    }

    private fun changeCurrentPhysicalPower(currentValue: Int) {
        viewBinding.currentPhysicalPower.text =
            String.format(getString(R.string.ranking_list_current_physical_power), currentValue)
    }

    override fun onResume() {
        super.onResume()
        // Reloads strength each time the screen resumes, so the display is refreshed from the
        // presenter.
        physicalMgr.loadStrengthNotSubscribed()
    }

    /**
     * Applies the rank dimen sizes to the two strength views when the font size changes.
     */
    override fun fontSizeChange() {
        super.fontSizeChange()
        viewBinding.apply {
            FontUtils.setTextSizeRes(physicalPowerCountDown, R.dimen.text_size_rank_count_down)
            FontUtils.setTextSizeRes(currentPhysicalPower, R.dimen.text_size_rank_power)
        }
    }

}
