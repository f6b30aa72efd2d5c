/*
 * Runs the splash screen: it may first require WeChat sign-in, then requests a splash ad, starts
 * the progress bar and finally hands over to the Unity main UI. Ad callbacks, filtered by
 * splashAdKey, place the ad in its container, end the progress on impression and request entry
 * when the ad closes. Progress completion, ad closing and onResume all go through
 * jumpWhenCanClick, a gate that onPause re-arms, so entry waits for a resumed fragment and happens
 * once.
 */
package com.alvaza.app.idiom

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lib.utils.MediationHelper
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.`in`.AdListener
import com.alvaza.app.idiom.log.AnalyticsTracker
import com.alvaza.app.idiom.log.MainLogger
import com.alvaza.app.idiom.view.SplashProgressbar
import com.alvaza.bridge.UtilsAccount
import com.alvaza.module.wechat.ui.wx.WechatLoginDialog
import com.model.base.config.AppConfigSource
import com.model.base.factory.BaseModelFactory
import com.model.base.utils.ApiUtils
import com.model.base.utils.UnityMessenger
import com.unity3d.player.UnityPlayerActivity
import com.ziwhet.siw.R

class SplashFragment : Fragment() {

    private var progressBar: SplashProgressbar? = null
    private var mProgressAnim: ValueAnimator? = null
    /**
     * Gate for jumpWhenCanClick: when true, the next call enters main. onPause clears it and
     * onResume sets it.
     */
    private var mCanJumpImmediately = false
    /**
     * Keeps toMain from running more than once.
     */
    private var mHasEnteredMain = false
    private var mWxDialog: WechatLoginDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept because the progress bar and ad container lookups search this view.
        mRootView = inflater.inflate(R.layout.activity_splash, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AnalyticsTracker.trackSplashPage()
        progressBar = mRootView?.findViewById(R.id.splash_pb)
        progressBar?.setOnFinish {
            // 进度条完成
            jumpWhenCanClick()
        }
        MediationHelper.getMediator()
            .addLifecycleListener(object : AdListener {
                override fun onAdLoaded(adInfo: AdInfo) {
                    if (adInfo.adKey == splashAdKey) {
                        // 广告加载完成, 显示广告
                        showSplashAd()
                    }
                }

                override fun onAdImpression(adInfo: AdInfo) {
                    if (adInfo.adKey == splashAdKey) {
                        mHasImpression = true
                        showAd = true
                        progressLevel = 3
                        // 广告显示成功
                        progressBar?.finish()
                        if (mProgressAnim != null) {
                            mProgressAnim?.removeAllListeners()
                            mProgressAnim?.removeAllUpdateListeners()
                            mProgressAnim?.cancel()
                        }
                    }
                }

                override fun onAdClosed(adInfo: AdInfo) {
                    if (adInfo.adKey == splashAdKey) {
                        // 开屏广告完成
                        if (mWxDialog == null || !mWxDialog!!.isShowing) {
                            jumpWhenCanClick()
                        }
                    }
                }
            }, this)
        goMainProgress()
    }

    private var progressLevel: Int = 1
    private var showAd = false
    private var mHasImpression = false
    private var mHasShow = false
    private var mRootView: View? = null

    /**
     * Runs on the decor view's queue. mHasShow turns true only when showInContainer succeeds, so a
     * failed attempt can be retried from onAdLoaded.
     */
    private val mRunnable = Runnable {
        mHasShow = MediationHelper.getMediator().showInContainer(splashAdKey, splashAdContainer)
    }

    val splashAdContainer: ViewGroup
        get() = mRootView?.findViewById<ViewGroup>(cm.lib.R.id.fl_ad)!!

    fun showSplashAd() {
        // Called right after loadAd and again from onAdLoaded. After a successful show, later
        // calls do nothing.
        if (mHasShow) return
        val activity = activity ?: return
        val window = activity.window ?: return
        val decorView = window.decorView ?: return
        // Removing before posting leaves at most one pending show.
        decorView.removeCallbacks(mRunnable)
        decorView.post(mRunnable)
    }

    private fun goMainProgress() {
        UnityMessenger.sendUnityMessage("GameStart", "gotoMain")
        val ini = BaseModelFactory.getInstance().createInstance(AppConfigSource::class.java)
        // If sign-in is required and the account is unbound, progress starts only from the
        // dialog's callback. Otherwise it starts at once.
        if (ini.isSignInWx) {
            if (ApiUtils.isWechatBind) {
                startProgress()
            } else {
                // The dialog is built once, non-cancelable, and reused.
                if (mWxDialog == null) {
                    mWxDialog = WechatLoginDialog(requireActivity(), false, "sign_in_wx") {
                        startProgress()
                    }
                    mWxDialog?.setCancelable(false)
                    mWxDialog?.setCanceledOnTouchOutside(false)
                }
                if (mWxDialog != null && !mWxDialog!!.isShowing) {
                    mWxDialog?.show(true, false)
                }
            }
        } else {
            startProgress()
        }
    }

    private fun startProgress() {
        val ini = BaseModelFactory.getInstance().createInstance(AppConfigSource::class.java)
        // The ad is requested only when money display is on and the account is not limited. The
        // progress bar starts either way.
        if (ini.isShowMoney && !UtilsAccount.isAccountLimit()) {
            // 请求广告
            MediationHelper.getMediator().loadAd(splashAdKey, splashRequestScene)
            showSplashAd()
        }
        progressBar?.start()
    }

    private fun toMain() {
        MainLogger.reportEnterMain()
        UnityMessenger.sendUnityMessage("MainUIPanel", "OnEnterUnity")
        // With any other host activity, the messages are still sent but nothing is shown.
        val activity = activity as? UnityPlayerActivity
        activity?.showUnity()
    }

    val splashAdKey: String
        get() = "splash_ad"

    val splashRequestScene: String
        get() = "splash"

    /**
     * Trace: once resumed, the flag is true, so a finished progress bar enters main. If the ad
     * closes while paused, the flag is false and the call only sets it. The next onResume then
     * sees it and enters main.
     */
    private fun jumpWhenCanClick() {
        if (mCanJumpImmediately) {
            if (!mHasEnteredMain) {
                mHasEnteredMain = true
                toMain()
            }
        } else {
            mCanJumpImmediately = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Events arriving while paused only arm the gate.
        mCanJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // Completes an entry that was requested while paused.
        if (mCanJumpImmediately) {
            jumpWhenCanClick()
        }
        mCanJumpImmediately = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mProgressAnim != null) {
            mProgressAnim?.removeAllUpdateListeners()
            mProgressAnim?.removeAllListeners()
            mProgressAnim?.cancel()
        }
    }
}
