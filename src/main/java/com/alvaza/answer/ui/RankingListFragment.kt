/*
 * Shows the player's current physical power and a refill countdown, and opens a challenge only
 * when the presenter reports enough strength. init builds the views, sets both displays to zero,
 * then wires the listeners. The presenter's PowerListener pushes power and countdown values into
 * the views, and each resume asks the presenter to reload. The countdown view's own listener
 * restarts the timer when it expires. Settings taps go through routing and font-size taps through
 * an event bus, so neither is handled here.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import app.lib.utils.EventBus
import app.lib.utils.RouteNavigator
import app.lib.utils.ViewUtils
import app.lib.utils.ToastUtils
import cm.logic.utils.ViewClickUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.FragmentIdiomBinding
import com.model.base.base.BaseLazyFragment
import com.model.base.utils.FontUtils

class RankingListFragment : BaseLazyFragment<FragmentIdiomBinding>() {
    /**
     * This is public because PhysicalCountDownListener reads it to check whether strength is full
     * and to reload power when the timer expires.
     */
    val physicalMgr: PhysicalPowerPresenter =
        AnswerFactory.sInstance.createInstance(PhysicalPowerPresenter::class.java)

    override fun initViewBinding(inflater: LayoutInflater): FragmentIdiomBinding {
        return FragmentIdiomBinding.inflate(inflater)
    }

    override fun init() {
        super.init()
        initView()
        initDefaultValue()
        initListener()
    }

    /**
     * Zero power and a zero countdown stay on screen until a PowerListener callback or the timer
     * listener replaces them.
     */
    private fun initDefaultValue() {
        changeCurrentPhysicalPower(0)
        changeCurrentCountdown(0)
    }

    private fun initView() {
        ViewUtils.setVisibleOrGone(viewBinding.tvFontSize, FontUtils.isZoomedTextEnabled())
        ViewUtils.hide(viewBinding.tvFontSize)
        viewBinding.tvTitle.text = resources.getString(R.string.idiom_title)
        viewBinding.physicalPowerCountDown.addLifecycleListener(viewLifecycleOwner)
        viewBinding.physicalPowerCountDown.setOnTimerChangeListener(PhysicalCountDownListener(viewBinding,this))

        viewBinding.startChallenge.setOnClickListener {
            // The activity?.let guard skips the launch while the fragment is detached, where
            // requireActivity would throw.
            if (physicalMgr.hasMinimumStrength()) {
                activity?.let { AnswerChallengeActivity.start(requireActivity()) }
            } else {
                ToastUtils.showToast(R.string.answer_challenge_hyposthenia_hint)
            }
        }
    }

    private fun initListener() {

        ViewClickUtils.prepareClickable(viewBinding.ivSetting)
        viewBinding.ivSetting.setOnClickListener {
            RouteNavigator.navigate("/app/SettingActivity")
        }

        ViewClickUtils.prepareClickable(viewBinding.tvFontSize)
        viewBinding.tvFontSize.setOnClickListener { EventBus.post("event_type_show_font_size_dialog") }

        // The listener is registered with this fragment as owner. Each physical or strength update
        // rewrites the power label and restarts the countdown from the seconds it reports.
        physicalMgr.addListener(this, object : PowerListener {
            override fun onPhysicalUpdated(physical: PhysicalBean) {
                changeCurrentPhysicalPower(physical.physicalStrength)
                changeCurrentCountdown(physical.physical_time!!)
            }

            override fun onStrengthUpdated(physical: StrengthBean) {
                super.onStrengthUpdated(physical)
                changeCurrentPhysicalPower(physical.cur_strength)
                changeCurrentCountdown(physical.countdown!!)
            }

            // The state flag is not read, so any state change shows the consume-strength view and
            // makes the video ad visible.
            override fun onStateChanged(state: Boolean) {
                ViewUtils.show(viewBinding.consumeStrength)
                ViewUtils.setVisibleOrInvisible(viewBinding.videoAd, true)
            }
        })
    }

    /**
     * init, the presenter callbacks and the timer listener all call this. The start value is
     * assigned before the restart, so passing 60 after expiry makes the view count down from 60.
     */
    fun changeCurrentCountdown(currentCountDown: Int) {
        viewBinding.physicalPowerCountDown.startValue = currentCountDown
        viewBinding.physicalPowerCountDown.startCountDown()
    }

    /**
     * Fills the format slot of the string resource with the value, so 5 yields that template with
     * 5 substituted.
     */
    private fun changeCurrentPhysicalPower(currentValue: Int) {
        viewBinding.currentPhysicalPower.text =
            String.format(getString(R.string.ranking_list_current_physical_power), currentValue)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on first creation, so the shown values refresh after
        // returning to this screen.
        physicalMgr.loadPhysicalPower()
    }

    override fun fontSizeChange() {
        super.fontSizeChange()
        FontUtils.setTextSizeRes(viewBinding.physicalPowerCountDown, R.dimen.text_size_rank_count_down)
        FontUtils.setTextSizeRes(viewBinding.currentPhysicalPower, R.dimen.text_size_rank_power)
    }

    /**
     * This is empty because all setup runs eagerly in init instead.
     */
    override fun lazyInit() {}
}
