/*
 * Drives the earning screen for the hundred campaign, where the user watches reward ads and signs
 * in to build a balance toward a goal amount. init shows a loading dialog and asks activeDataMgr
 * to load. Results come back through activeDataListener, which renders campaign info, the sign-in
 * grid and the marquee tips. Sign-in, keep-on and continue clicks all go through showAd, whose ad
 * callback calls receiverReward. The award result returns to receiveContentListener tagged with a
 * from string, and that listener updates the hundredInfo object held by activeDataMgr in place,
 * then re-renders it.
 */
package com.alvaza.module.earning.ui

import android.animation.Animator
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.lib.utils.EventBus
import app.lib.utils.ViewUtils
import app.lib.utils.ToastUtils
import cm.mediation.china.core.mediation.`in`.AdInfo
import com.alvaza.app.idiom.main.setting.WebViewActivity
import com.alvaza.module.earning.EarningManager
import com.alvaza.module.earning.bean.BulletChatBean
import com.alvaza.module.earning.bean.CashOutHundredBean
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.bean.HundredRearedType
import com.alvaza.module.earning.bean.ReceiveAwardBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.bean.SignInBean
import com.alvaza.module.earning.bean.SignStatus
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.active.ActiveListener
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardApi
import com.alvaza.module.earning.core.receiveaward.ReceiveAwardListener
import com.alvaza.module.earning.core.rewardad.RewardAdPresenter
import com.alvaza.module.earning.dialog.HundredDetainmentDialog
import com.alvaza.module.earning.dialog.HundredFirstAwardDialog
import com.alvaza.module.earning.dialog.HundredNoWithdrawalDialog
import com.alvaza.module.earning.dialog.HundredResultDialog
import com.alvaza.module.earning.dialog.NetLoadingDialog
import com.alvaza.module.earning.event.HundredSignTracker
import com.alvaza.module.earning.event.HundredTracker
import com.alvaza.module.earning.util.AnimationUtils
import com.alvaza.module.earning.util.DecimalUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.ActivityHundredBinding
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.getMediationMgr

class HundredActivity : BaseActivity<ActivityHundredBinding>() {

    /**
     * Tags passed with each award request. isSelfRequest accepts only these three, so award
     * results carrying any other tag never hide the loading dialog or change the displayed info.
     */
    companion object {
        private const val FROM_OF_SIGN = "sign"
        private const val FROM_OF_MONEY_CLICK = "money_click"
        private const val FROM_OF_CONTINUE = "continue"
    }

    // 任务
    private val activeDataMgr = EarningModule.instance.createInstance(ActiveApi::class.java) as ActiveApi

    // 激励广告
    private val rewardAdMgr = EarningModule.instance.createInstance(RewardAdPresenter::class.java) as RewardAdPresenter

    // 发放奖励
    private val receiveAwardMgr = EarningModule.instance.createInstance(ReceiveAwardApi::class.java) as ReceiveAwardApi

    /**
     * Created on the first showLoading call and reused after that.
     */
    private var loadingDialog: NetLoadingDialog? = null

    private val activeDataListener = object : ActiveListener {
        // Only closes the loading dialog opened by initData; the screen is filled from
        // onHundredInfoLoaded.
        override fun onCashOutLoaded(drawResult: CashOutHundredBean) {
            dismissLoading()
        }

        override fun onCashOutError(code: Int, msg: String?) {
            dismissLoading()
            ToastUtils.showToast(msg ?: getString(R.string.red_packet_rain_network_exception_hint))
        }

        //活动信息更新
        override fun onHundredInfoLoaded(bean: HundredInfoBean?) {
            // On the first visit the whole current balance is copied into rewardMoney before the
            // first-award dialog is shown. The info is rendered in every case; a null bean is
            // ignored by onActivityInfoChang.
            bean?.let {
                if (it.isFirst()) {
                    it.rewardMoney = it.getMoney()
                    it.finishFirst()
                    showFirstAward(it)
                }
            }
            onActivityInfoChang(bean)
        }

        //走马灯广播
        override fun onBulletChatsLoaded(list: List<BulletChatBean>?) {
            // Null entries are skipped. Each remaining entry fills the format with nickname,
            // cashout_money and before_minute. A null or empty list gives no tips, and showTips
            // then leaves the marquee untouched.
            val tips = mutableListOf<String>()
            list?.forEach {
                if (it != null) {
                    tips.add(
                        String.format(
                            getString(R.string.hundred_withdraw_success_tip_format),
                            it.nickname,
                            it.cashout_money,
                            it.before_minute
                        )
                    )
                }
            }

            showTips(tips)
        }

        //签到列表
        override fun onSignInListLoaded(list: List<SignInBean>?) {
            list?.filterNotNull()?.let {
                // Counts the days already received, for example 2. The sign-in tracker then
                // reports the new day as signInCount + 1, here "3". A null list leaves both the
                // count and the grid unchanged.
                signInCount = it.count { item -> item.status == SignStatus.ALREADY_RECEIVED.value }
                initRecyclerView(it)
            }
        }
    }

    private val receiveContentListener = object : ReceiveAwardListener {
        override fun onAwardReceived(from: String, awardBean: ReceiveAwardBean) {
            // The balance is updated locally instead of being reloaded. For example, a money of
            // 98.5 and an award of 0.3 display 98.8, and rewardMoney becomes 0.3 for the result
            // dialog.
            if (isSelfRequest(from)) {
                HundredTracker.trackFinish()
                this@HundredActivity.awardMoney = awardBean.money
                dismissLoading()
                activeDataMgr.hundredInfo?.let {
                    // 页面显示的信息 要更新
                    it.setMoney(it.getMoney() + this@HundredActivity.awardMoney)
                    it.rewardMoney = this@HundredActivity.awardMoney
                    // 签到不影响继续参与次数
                    if (from != FROM_OF_SIGN && it.getSurplus_adnum() > 0) {
                        // The > 0 guard keeps the count from going negative. For example, 1
                        // remaining becomes 0, which then hides the ad button on re-render.
                        it.setSurplus_adnum(it.getSurplus_adnum() - 1)
                    }

                    // 次数用完且今日尚未记录时记录一次
                    if (it.getSurplus_adnum() <= 0 && !activeDataMgr.isHundredToday()) {
                        activeDataMgr.markHundredToday()
                        HundredTracker.trackSuccess()
                    }

                    // Both calls receive the bean after it has been updated, so the dialog and the
                    // page show the new balance.
                    showResult(from, it)
                    onActivityInfoChang(it)
                }
            }

            // After a sign-in award, the info is reloaded from the manager. This refreshes the
            // sign-in list and signInCount for the next sign-in.
            if (from == FROM_OF_SIGN) {
                HundredSignTracker.trackSuccess()
                HundredSignTracker.trackContinue((signInCount + 1).toString())
                getHundredActivityInfo()
            }
        }

        override fun onAwardError(from: String, code: Int, msg: String?) {
            // Closes the loading dialog opened by receiverReward, but only for this screen's tags.
            if (isSelfRequest(from)) {
                dismissLoading()
                ToastUtils.showToast(msg ?: getString(R.string.red_packet_rain_network_exception_hint))
            }
        }

    }

    private fun showFirstAward(activityInfo: HundredInfoBean) {
        HundredFirstAwardDialog.create(this, activityInfo, true, true)
            .show()
    }

    private fun isSelfRequest(from: String) =
        from == FROM_OF_MONEY_CLICK || from == FROM_OF_SIGN || from == FROM_OF_CONTINUE

    /**
     * Holds the amount of the latest award, set in onAwardReceived.
     */
    private var awardMoney: Double = 0.0
    private var signInCount: Int = 0
    /**
     * Created once in startAnim and reused. It is cancelled when no attempts remain and in
     * onDestroy.
     */
    private var scaleAnimator: Animator? = null

    override fun initViewBinding(inflater: LayoutInflater): ActivityHundredBinding {
        return ActivityHundredBinding.inflate(inflater)
    }

    /**
     * Both listeners are registered before initData starts the first load, so its callbacks have a
     * receiver.
     */
    override fun init() {
        ActivityUtils.setImmersive(this)
        HundredTracker.trackShow()
        initView()
        initListener()
        initAd()
        initData()
    }

    private fun initView() {
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }
        viewBinding.rule.setOnClickListener {
            HundredTracker.trackRuleClick()
            WebViewActivity.start(
                this, EarningManager.conditionUrl, getString(R.string.hundred_rule_title)
            )
        }
    }

    private fun initRecyclerView(signInList: List<SignInBean>) {
        // The adapter is built only once, and only from a non-empty list. Its column count equals
        // that first list's size, so 7 entries give a single row of 7 cells. Later loads only
        // replace the items, so the column count stays fixed. If the first list is empty, no
        // adapter exists and the safe cast below does nothing.
        if (viewBinding.recycleView.adapter == null && signInList.isNotEmpty()) {
            viewBinding.recycleView.layoutManager = GridLayoutManager(this, signInList.size)
            viewBinding.recycleView.adapter = SignInAdapter {
                HundredTracker.trackSignClick()
                showAd(FROM_OF_SIGN, HundredRearedType.SIGN.value)
            }
        }
        (viewBinding.recycleView.adapter as? SignInAdapter)?.replaceAll(signInList.toMutableList())
    }

    private fun onActivityInfoChang(activityInfo: HundredInfoBean?) {
        activityInfo?.let {
            // A zero or negative balance is shown as "0".
            viewBinding.userMoney.text =
                if (it.getMoney() <= 0) "0" else DecimalUtils.formatDecimal(it.getMoney())
            viewBinding.difference.text =
                String.format(
                    getString(R.string.hundred_difference),
                    it.goal_money,
                    DecimalUtils.formatDecimal(it.goal_money - it.getMoney())
                )

            // Progress is a truncated percentage of the goal. For example, 87.6 out of 100 gives
            // 87.
            viewBinding.progressBar.progress = (it.getMoney() * 100 / it.goal_money).toInt()
            val finished = it.getMoney() >= it.goal_money
            val continued = it.getSurplus_adnum() > 0
            ViewUtils.setVisibleOrGone(viewBinding.ad, continued)
            ViewUtils.setVisibleOrGone(viewBinding.residueDegreeText, continued)
            viewBinding.residueDegreeText.text =
                String.format(getString(R.string.hundred_residue_degree_format), it.getSurplus_adnum())

            // finished is checked before continued, so a completed goal shows the complete icon
            // even while attempts remain.
            viewBinding.completionStatus.setImageResource(
                when {
                    finished -> R.drawable.ic_hundred_complete
                    continued -> R.drawable.ic_hundred_continue
                    else -> {
                        R.drawable.ic_hundred_no_number
                    }
                }
            )
            ViewUtils.setVisibleOrGone(viewBinding.withdraw, true)
            // Click listeners are replaced on every render, so they always use the latest finished
            // and continued values. Once the goal is met, both buttons do nothing.
            viewBinding.withdraw.setOnClickListener {
                if (!finished) {
                    HundredTracker.trackCashClick()
                    showNoWithdrawal(activityInfo)
                }
            }
            viewBinding.keepOn.setOnClickListener {
                if (!finished) {
                    HundredTracker.trackMoneyClick()
                    if (continued) {
                        showAd(FROM_OF_MONEY_CLICK, HundredRearedType.AD_VIDEO.value)
                    } else {
                        ToastUtils.showToast(R.string.hundred_no_participation_times_hint)
                    }
                }
            }
            viewBinding.remainingDays.text =
                String.format(getString(R.string.hundred_remaining_days_format), it.surplus_daynum)

            // The keep-on button pulses only while attempts remain.
            if (continued) {
                startAnim()
            } else {
                scaleAnimator?.cancel()
            }
        }
    }

    private fun startAnim() {
        // Builds the animator only once. It is started again only when it is not already running,
        // so repeated renders do not restart it.
        if (scaleAnimator == null) {
            scaleAnimator = AnimationUtils.playScalePulse(viewBinding.keepOn)
        }
        scaleAnimator?.let {
            if (!it.isRunning) {
                it.start()
            }
        }
    }

    /**
     * The loading dialog shown here is closed in onAwardReceived or onAwardError when the result's
     * tag matches.
     */
    private fun receiverReward(from: String, type: Int, adInfo: AdInfo) {
        showLoading()
        receiveAwardMgr.startReceiveAward(
            from,
            RewardType.HUNDRED.value,
            type,
            adInfo = adInfo
        )
    }

    private fun showResult(from: String, awardBean: HundredInfoBean) {
        val dialog = HundredResultDialog.create(this, from, awardBean)
        // Continuing from the result dialog passes true, so the continue and close events are
        // tracked.
        dialog.onContinueClick = {
            dialog.dismiss()
            onContinueClick(true)
        }
        dialog.show()
    }

    private fun showNoWithdrawal(awardBean: HundredInfoBean) {
        val dialog = HundredNoWithdrawalDialog.create(this, awardBean)
        // Continuing from this dialog passes false, so no sign-in tracker event is sent.
        dialog.onContinueClick = {
            dialog.dismiss()
            onContinueClick(false)
        }
        dialog.show()
    }

    internal fun onContinueClick(isNeedLog: Boolean) {
        // The remaining count comes from the shared hundredInfo. If the info is missing or the
        // count is 0, no ad is shown.
        if (getSurplusAdNumber() > 0) {
            if (isNeedLog) HundredSignTracker.trackContinueClick()
            showAd(FROM_OF_CONTINUE, HundredRearedType.AD_VIDEO.value)
        } else {
            if (isNeedLog) HundredSignTracker.trackClose()
        }
    }

    private fun getSurplusAdNumber(): Int {
        return activeDataMgr.hundredInfo?.getSurplus_adnum() ?: 0
    }

    private fun showAd(from: String, type: Int) {
        rewardAdMgr.showAd(
            this,
            "page_ad_reward",
            "button_click",
            "button_click",
            true
        ) {
            // The award is requested only after the ad callback delivers its AdInfo. The from tag
            // and type travel unchanged into receiverReward.
            receiverReward(from, type, it)
        }
    }

    private fun showTips(tips: List<String>) {
        if (tips.isNotEmpty()) {
            ViewUtils.setVisibleOrGone(viewBinding.marqueeLayout, true)
            // Stopping first lets a reload restart the marquee with the new list.
            viewBinding.marqueeLayout.stop()
            viewBinding.marqueeLayout.start(tips, R.layout.item_hundred_marquee)
        }
    }

    private fun initListener() {
        activeDataMgr.addListener(this, activeDataListener)
        receiveAwardMgr.addListener(this, receiveContentListener)
    }

    private fun initAd() {
        // Preloads the same reward placement that showAd later uses.
        getMediationMgr().loadAd("page_ad_reward", "main_create")
    }

    private fun initData() {
        showLoading()
        getHundredActivityInfo()
    }

    private fun getHundredActivityInfo() {
        // The responses arrive through activeDataListener.
        activeDataMgr.loadCashOutHundred()
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = NetLoadingDialog.create(this)
        }
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onBackPressed() {
        // While attempts remain, back press opens a retention dialog showing the remaining count,
        // and only its cancel action finishes the activity. Otherwise the default back handling
        // runs.
        if (getSurplusAdNumber() > 0) {
            val dialog =
                HundredDetainmentDialog.create(this, getSurplusAdNumber())
            dialog.cancelClick = {
                dialog.dismiss()
                finish()
            }
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse animation, then posts a close event carrying the HUNDRED reward type.
        scaleAnimator?.cancel()
        EventBus.post("event_type_earning_activity_close", RewardType.HUNDRED.value)
    }
}
