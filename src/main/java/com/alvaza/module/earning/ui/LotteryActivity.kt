/*
 * A prize-wheel screen. On start it shows a blocking loading dialog and requests the draw list.
 * Tapping the pointer spins the wheel and asks the active-data manager for a draw result. Results
 * come back through one listener registered on that manager. A successful result is handed to the
 * wheel, and only after the wheel reports that its animation has stopped is the remaining count
 * updated and the prize dialog or a reward ad shown. Two fields gate the pointer: isInLottery and
 * residueLotteryNumber.
 */
package com.alvaza.module.earning.ui

import android.view.LayoutInflater
import app.lib.utils.EventBus
import app.lib.utils.ToastUtils
import com.alvaza.module.earning.bean.DrawListBean
import com.alvaza.module.earning.bean.DrawResultBean
import com.alvaza.module.earning.bean.LotteryAwardType
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.active.ActiveListener
import com.alvaza.module.earning.core.rewardad.RewardAdPresenter
import com.alvaza.module.earning.dialog.LotteryEventDescriptionDialog
import com.alvaza.module.earning.dialog.LotteryResultDialog
import com.alvaza.module.earning.dialog.NetLoadingDialog
import com.alvaza.module.earning.event.WheelTracker
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.ActivityLotteryBinding
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.getMediationMgr

class LotteryActivity : BaseActivity<ActivityLotteryBinding>() {

    /**
     * Set when a draw starts and cleared on a draw error or after the wheel stops on a result, so
     * only one draw runs at a time.
     */
    private var isInLottery: Boolean = false
    private var netLoadingDialog: NetLoadingDialog? = null
    private val activeDataMgr: ActiveApi =
        EarningModule.instance.createInstance(ActiveApi::class.java)
    private val rewardAdMgr: RewardAdPresenter =
        EarningModule.instance.createInstance(RewardAdPresenter::class.java)
    /**
     * Starts at -1, so the pointer cannot start a draw until the draw list has loaded. Each loaded
     * list or draw result then replaces it with the server's remaining count.
     */
    private var residueLotteryNumber: Int = -1


    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityLotteryBinding {
        return ActivityLotteryBinding.inflate(layoutInflater)
    }

    override fun init() {
        ActivityUtils.initActivity(this)
        WheelTracker.trackShow()
        initView()
        intListener()
        initData()
        initAd()
    }

    private fun initView() = viewBinding.run {
        back.setOnClickListener {
            WheelTracker.trackBack()
            finish()
        }
        this.eventDescribe.setOnClickListener {
            LotteryEventDescriptionDialog(this@LotteryActivity).show()
        }
        this.pointer.setOnClickListener {
            startLottery()
        }
    }

    private fun intListener() {
        activeDataMgr.addListener(this, object : ActiveListener {
            // The wheel is filled with the non-null entries even when no draws remain. A count of
            // zero or less only adds the no-chances toast.
            override fun onDrawListLoaded(drawList: DrawListBean) {
                cancelLoading()
                setLotteryCount(drawList.turntable_surplus_num)
                drawList.lists?.filterNotNull()?.let {
                    viewBinding.turntableView.setDrawList(it)
                }
                if (drawList.turntable_surplus_num <= 0) {
                    getDrawInfoFail(getString(R.string.lottery_no_number_hint))
                }
            }

            override fun onDrawListError(code: Int, msg: String?) {
                cancelLoading()
                getDrawInfoFail(msg ?: getString(R.string.red_packet_rain_network_exception_hint))
            }

            // isInLottery is left true here. It is cleared in onDrawSuccess, after the animation
            // stops, so taps during the spin are ignored.
            override fun onDrawResultLoaded(bean: DrawResultBean) {
                // 启动旋转并等待指针落位
                viewBinding.turntableView.run {
                    onAnimStop = {
                        // 指针到位后再回调
                        onDrawSuccess(bean)
                    }
                    prepareAward(bean.type)
                }
            }

            override fun onDrawResultError(code: Int, msg: String?) {
                // Cleared first so the pointer can be tapped again after a failed draw.
                isInLottery = false
                viewBinding.turntableView.prepareAward(null)
                getDrawInfoFail(msg ?: getString(R.string.red_packet_rain_network_exception_hint))
            }
        })
    }

    private fun onDrawSuccess(bean: DrawResultBean) = bean.run {
        isInLottery = false
        setLotteryCount(turntable_surplus_num)
        // Fires the success event at most once per day: only when this draw used the last chance
        // and today is not yet marked.
        if (turntable_surplus_num == 0 && !activeDataMgr.isLotteryToday()) {
            activeDataMgr.markLotteryToday()
            WheelTracker.trackSuccess()
        }
        WheelTracker.trackFinish()
        // Stamina and red-packet prizes get a result dialog. Any other type plays the reward ad
        // instead, with an empty completion callback.
        if (type == LotteryAwardType.PHYSICAL_POWER.value || type == LotteryAwardType.RED_PACKET.value) {
            showLotteryResultDialog(bean)
        } else {
            rewardAdMgr.showAd(
                this@LotteryActivity,
                "page_ad_reward",
                "button_click",
                "button_click",
                true
            ) { _ -> }
        }
        var number: String? = null
        // Maps the prize type to a tracking source. Only stamina prizes also send their value,
        // converted with toInt and sent as a string.
        var from = if (type == LotteryAwardType.PHYSICAL_POWER.value) {
            number = value.toInt().toString()
            "chance"
        } else if (type == LotteryAwardType.RED_PACKET.value) {
            "red"
        } else {
            "ad"
        }
        WheelTracker.trackResult(from, number)
    }


    /**
     * Checks run in order: the busy flag first, then the count. A count of 0, or -1 before
     * loading, shows the no-chances toast. The spin starts before the draw request is sent.
     */
    private fun startLottery() {
        if (isInLottery) {
            return
        }
        if (residueLotteryNumber <= 0) {
            ToastUtils.showToast(R.string.lottery_no_number_hint)
            return
        }
        WheelTracker.trackLuckClick()
        isInLottery = true
        viewBinding.turntableView.startSpin()
        activeDataMgr.drawLottery()
    }

    private fun initData() {
        showLoading()
        activeDataMgr.loadDrawList()
    }

    private fun initAd() {
        // Preloads the same reward placement that onDrawSuccess shows.
        getMediationMgr().loadAd("page_ad_reward", "main_create")
    }

    private fun showLotteryResultDialog(bean: DrawResultBean) {
        LotteryResultDialog.create(this, bean).show()
    }

    /**
     * Called from both the list callback and onDrawSuccess, so the label and the guard in
     * startLottery stay in step.
     */
    private fun setLotteryCount(number: Int) {
        residueLotteryNumber = number
        viewBinding.lotteryNumber.text =
            String.format(getString(R.string.lottery_number_format), number)
    }


    private fun getDrawInfoFail(msg: String) {
        ToastUtils.showToast(msg)
    }

    private fun showLoading() {
        // The dialog cannot be cancelled, so the user waits for the list. It is dismissed by
        // either list callback.
        netLoadingDialog = NetLoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    private fun cancelLoading() {
        netLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy with the turntable reward type as payload.
        EventBus.post("event_type_earning_activity_close", RewardType.TURNTABLE.value)
        super.onDestroy()
    }
}
