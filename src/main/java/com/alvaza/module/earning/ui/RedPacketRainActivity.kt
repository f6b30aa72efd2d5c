/*
 * Runs a red packet rain mini-game through four scenes (PRELOAD, COUNTDOWN, GAME, FINISH) switched
 * only by changeScene. Tapping start begins a countdown and requests the activity config in
 * parallel. The config result and the countdown's end both call checkoutCountDown, which enters
 * GAME only when both are done and the config passed its checks. Any config failure shows a toast,
 * logs the failure and closes the page. A reward change for the red packet rain moves to FINISH,
 * which finishes the activity.
 */
package com.alvaza.module.earning.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.lib.utils.EventBus
import app.lib.utils.ToastUtils
import com.alvaza.module.earning.bean.ConfigDataBean
import com.alvaza.module.earning.bean.RedPackedScene
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.core.active.ActiveApi
import com.alvaza.module.earning.core.active.ActiveListener
import com.alvaza.module.earning.core.config.ActivityConfig
import com.alvaza.module.earning.core.config.ConfigListener
import com.alvaza.module.earning.dialog.IngotReceiveAwardDialog
import com.alvaza.module.earning.dialog.NetLoadingDialog
import com.alvaza.module.earning.event.RainTracker
import com.alvaza.module.earning.util.AnimationUtils
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.ActivityRedPacketRainBinding
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.mediationMgr

class RedPacketRainActivity : BaseActivity<ActivityRedPacketRainBinding>() {
    companion object {
        /**
         * Tag passed to requestConfig and compared in both config callbacks, so results requested
         * under other sources are ignored.
         */
        const val SOURCE_OF_RED_PACKET_RAIN = "RedPacketRain"
    }

    private val activityConfigMgr = EarningModule.instance.createInstance(ActivityConfig::class.java)
    private val countDownMgr = EarningModule.instance.createInstance(CounterApi::class.java)
    private var currentScene: RedPackedScene? = null
    /**
     * Three states: null while the request is pending, true once a usable config arrived, false
     * after getConfigFail.
     */
    private var isGetConfigInfoSuccess: Boolean? = null
    /**
     * The counter value that ends the countdown; it is never reassigned, so it stays 0.
     */
    private var countDownFinishValue: Long = 0
    private var isCountDownFinish: Boolean = false
    /**
     * Built on the first tick, then cancelled and restarted on every later tick so each number
     * gets a fresh pulse.
     */
    private var countDownAnim: Animator? = null
    private var startAnim: Animator? = null
    private var netLoadingDialog: NetLoadingDialog? = null
    override fun initViewBinding(inflater: LayoutInflater): ActivityRedPacketRainBinding =
        ActivityRedPacketRainBinding.inflate(inflater)

    /**
     * Listeners are registered before the first scene change, so no counter or config callback can
     * arrive before they exist.
     */
    override fun init() {
        super.init()
        ActivityUtils.fitStatusBar(this)
        RainTracker.trackShow()
        initView()
        initListener()
        initAd()
        changeScene(RedPackedScene.PRELOAD)
    }

    private fun initView() {
        viewBinding.start.setOnClickListener {
            changeScene(RedPackedScene.COUNTDOWN)
        }
        // Game end only stops the falling layout and opens the award dialog; the page closes
        // later, when the reward listener reports RED_PACKET_RAIN.
        viewBinding.downwardLayout.onGameEnd = {
            onRedPacketAnimEnd()
        }
        viewBinding.downwardLayout.onGameRewardChanged = {
            viewBinding.myRedPacketCount.text = it
        }
    }

    private fun initListener() {
        activityConfigMgr.addListener(this, object : ConfigListener {
            override fun onConfigLoaded(source: String, configData: ConfigDataBean) {
                if (source != SOURCE_OF_RED_PACKET_RAIN) {
                    return
                }
                val redPacketRainConfig = configData.activity_info?.redrain
                if (redPacketRainConfig != null) {
                    // Set before the checks; a failing branch below overwrites it with false
                    // through getConfigFail.
                    isGetConfigInfoSuccess = true
                    when {
                        // No remaining participations is checked first, so it wins over an active
                        // cooldown when both hold.
                        redPacketRainConfig.surplus_num <= 0 -> {
                            getConfigFail(
                                getString(R.string.red_packet_rain_no_participation_times_hint),
                                getString(R.string.red_packet_rain_no_participation_times_hint)
                            )
                        }

                        redPacketRainConfig.countdown_time > 0 -> {
                            getConfigFail(
                                getString(R.string.red_packet_rain_in_the_cooling_hint),
                                getString(R.string.red_packet_rain_in_the_cooling_hint)
                            )
                        }

                        else -> {
                            // If the countdown is still running this does nothing; the countdown's
                            // own end later calls checkoutCountDown again and starts the game.
                            checkoutCountDown()
                        }
                    }
                } else {
                    getConfigFail(
                        getString(R.string.red_packet_rain_network_exception_hint),
                        "解析异常：后台活动配置数据返回异常"
                    )
                }
            }

            // Uses the server message for both the toast and the log when present; otherwise each
            // falls back to its own default text.
            override fun onConfigError(source: String, errorCode: Int, errorMsg: String?) {
                if (source != SOURCE_OF_RED_PACKET_RAIN) {
                    return
                }
                getConfigFail(
                    errorMsg ?: getString(R.string.red_packet_rain_network_exception_hint),
                    errorMsg ?: "网络异常：请求活动配置信息失败"
                )

            }
        })
        countDownMgr.addListener(this, object : CounterListener {
            override fun onCountChanged(countDownValue: Long) {
                countDownAnim?.cancel()
                if (countDownAnim == null) {
                    countDownAnim = buildCountDownAnim(viewBinding.countDownText)
                } else {
                    countDownAnim?.start()
                }
                when {
                    // For example, with a finish value of 0, a tick of 3 shows "3", while a tick
                    // of 0 takes the branch below. Values below the finish value are ignored.
                    countDownValue > countDownFinishValue -> {
                        viewBinding.countDownText.text = countDownValue.toString()
                    }

                    countDownValue == countDownFinishValue -> {
                        isCountDownFinish = true
                        // Stopping the counter here means no further ticks restart the pulse
                        // animation after the game starts.
                        countDownMgr.stop()
                        checkoutCountDown()
                    }
                }
            }
        })
        EarningModule.instance.createInstance(ActiveApi::class.java)
            .addListener(this, object : ActiveListener {
                override fun onRewardChanged(source: RewardType, success: Boolean) {
                    // Rewards of other types are ignored; this one closes the page through the
                    // FINISH scene.
                    if (source == RewardType.RED_PACKET_RAIN) {
                        changeScene(RedPackedScene.FINISH)
                    }
                }
            })
    }

    /**
     * Scales the view on both axes through 1, 1.65, 1.45, then 1.2 in one second and starts at
     * once. It rests at 1.2, and the next tick restarts it from 1.
     */
    private fun buildCountDownAnim(view: View): Animator {
        val animX = buildCountDownAnim(view, "scaleX")
        val animY = buildCountDownAnim(view, "scaleY")
        return AnimatorSet().apply {
            playTogether(animX, animY)
            duration = 1000L
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    private fun buildCountDownAnim(view: View, propertyName: String) = ObjectAnimator.ofFloat(
        view, propertyName, 1f, 1.65f, 1.45f, 1.2f
    )

    private fun initAd() {
        mediationMgr.loadAd(
            "page_ad_reward", "main_create");
    }

    // The game starts only once the countdown has finished and the config has arrived;
    // while the config is still pending, a loading dialog covers the wait.
    private fun checkoutCountDown() {
        if (isCountDownFinish) {
            if (isGetConfigInfoSuccess == true) {
                changeScene(RedPackedScene.GAME)
                netLoadingDialog?.dismiss()
            } else if (isGetConfigInfoSuccess == null) {
                netLoadingDialog = NetLoadingDialog(this).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }

    /**
     * Marks the config as failed, so a later countdown end cannot start the game.
     */
    private fun getConfigFail(msgHint: String, failLogMsg: String) {
        RainTracker.trackFail(failLogMsg)
        isGetConfigInfoSuccess = false
        ToastUtils.showToast(msgHint)
        changeScene(RedPackedScene.FINISH)
    }

    private fun onRedPacketAnimEnd() {
        viewBinding.downwardLayout.stop()
        IngotReceiveAwardDialog.show(this, RewardType.RED_PACKET_RAIN)
    }

    /**
     * Returns the flags and views to the start layout. It assigns currentScene directly, so no
     * scene change runs from here.
     */
    private fun resetStatus() {
        currentScene = RedPackedScene.PRELOAD
        isGetConfigInfoSuccess = null
        isCountDownFinish = false
        viewBinding.startContainer.visibility = View.VISIBLE
        viewBinding.start.visibility = View.VISIBLE
        viewBinding.countDownText.visibility = View.GONE
        viewBinding.gameContainer.visibility = View.GONE
        viewBinding.myRedPacketCount.text = "0"
    }

    private fun changeScene(scene: RedPackedScene) {
        // Makes repeated requests for the current scene a no-op, for example a second FINISH after
        // getConfigFail.
        if (scene == currentScene) {
            return
        }
        currentScene = scene
        when (scene) {
            RedPackedScene.PRELOAD -> {
                startAnim?.cancel()
                // The pulse animator is created once and reused, so re-entering PRELOAD only
                // restarts it.
                if (startAnim == null) {
                    startAnim = AnimationUtils.playScalePulse(viewBinding.start)
                }
                startAnim?.start()
                resetStatus()
            }

            RedPackedScene.COUNTDOWN -> {
                startAnim?.cancel()
                RainTracker.trackStartClick()
                viewBinding.start.visibility = View.GONE
                viewBinding.countDownText.visibility = View.VISIBLE
                startCountDown()
            }

            RedPackedScene.GAME -> {
                RainTracker.trackGameShow()
                viewBinding.gameContainer.visibility = View.VISIBLE
                viewBinding.startContainer.visibility = View.GONE
                viewBinding.countDownText.visibility = View.GONE
                startGame()
            }

            RedPackedScene.FINISH -> {
                finish()
            }

            else -> {

            }
        }

    }

    override fun onBackPressed() {
        // FINISH and a null scene map to an empty name, so leaving from those states logs no
        // failure.
        val cancelPageName = when (currentScene) {
            RedPackedScene.PRELOAD -> "开始页面"
            RedPackedScene.COUNTDOWN -> "倒计时页面"
            RedPackedScene.GAME -> "游戏页面"
            else -> ""
        }
        if (cancelPageName.isNotEmpty()) {
            RainTracker.trackFail(
                "用户主动关闭：$cancelPageName"
            )
        }
        super.onBackPressed()
    }

    private fun startCountDown() {
        isCountDownFinish = false
        // The countdown begins at the same moment the config is requested, so the two run in
        // parallel.
        countDownMgr.start(0, 1000, 4)
        activityConfigMgr.requestConfig(SOURCE_OF_RED_PACKET_RAIN)
    }

    private fun startGame() {
        viewBinding.downwardLayout.start(R.layout.item_downward_red_packet)
    }

    override fun onDestroy() {
        // Stops both animators and the counter, so no tick reaches the views after the page is
        // destroyed.
        startAnim?.cancel()
        countDownAnim?.cancel()
        countDownMgr.stop()
        // Announces the close with the red packet rain reward type value to any EventBus
        // subscriber.
        EventBus.post(
            "event_type_earning_activity_close",
            RewardType.RED_PACKET_RAIN.value
        )
        super.onDestroy()
    }
}
