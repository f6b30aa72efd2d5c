/*
 * Gates entry to the app behind permissions, login and remote config, then routes to either the
 * Unity player or MainActivity. Two flags, mIsLogin and mCanGoToProgress, are set on separate
 * paths: a successful login sets one, and the config callback tagged "permission_after_req_config"
 * sets the other. Both paths call goMainProgress, which only proceeds once both flags are true, so
 * the two paths can finish in either order. A repeating timer cycles loading text on the progress
 * bar until the activity is destroyed.
 */
package com.alvaza.app.idiom

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import cm.lib.ModuleRegistry
import cm.lib.core.contract.RepeatingTimer
import app.lib.utils.MmkvStore
import app.lib.utils.PermissionUtils
import app.lib.utils.ToastUtils
import cm.logic.LogicFactory
import cm.logic.config.ConfigListener
import cm.logic.core.config.api.IConfigMgr
import cm.logic.tool.CMSplashActivity
import cm.logic.utils.PermissionManager
import cm.mediation.china.MediationManager
import cm.mediation.china.core.mediation.`in`.AdController
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.core.location.LocationService
import com.alvaza.app.idiom.core.login.LoginHelper
import com.alvaza.app.idiom.dialog.AuthDialog
import com.alvaza.app.idiom.dialog.ForceExitDialog
import com.alvaza.app.idiom.dialog.ForceExitDialogManager
import com.alvaza.app.idiom.dialog.MaintainDialog
import com.alvaza.app.idiom.dialog.NoNetDialog
import com.alvaza.app.idiom.dialog.OpenGPSDialog
import com.alvaza.app.idiom.log.AnalyticsTracker
import com.alvaza.app.idiom.main.MainActivity
import com.alvaza.app.idiom.util.DeviceUtils
import com.alvaza.app.idiom.util.StartupInitializer
import com.alvaza.app.idiom.util.TaskUtils
import com.alvaza.app.idiom.util.UtilsReport
import com.alvaza.app.idiom.util.showToast
import com.alvaza.app.idiom.view.SplashProgressbar
import com.alvaza.bridge.UtilsUnityLog
import com.alvaza.bridge.UtilsUnityPhone
import com.alvaza.module.wechat.WechatConfig
import com.alvaza.module.wechat.log.WxLoginTracker
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.unity3d.player.UnityPlayerActivity
import com.ziwhet.siw.R

class SplashActivity : CMSplashActivity() {

    /**
     * Key written as true to MmkvStore in onSplashPermissionGet, once the permission step has
     * passed.
     */
    private val VALUE_STRING_GET_PERMISSION = "permissioned"
    private var progressBar: SplashProgressbar? = null
    /**
     * Set only by a successful login; goMainProgress needs both this and mCanGoToProgress to be
     * true.
     */
    private var mIsLogin: Boolean = false
    private var mCanGoToProgress = false
    private var mConfigMgr = LogicFactory.getInstance().createInstance(IConfigMgr::class.java)
    private val mLoopTextList = listOf(
        "正在请求数据...",
        "正在加载答题资源...",
        "正在解析美术资源...",
        "正在加载游戏资源...",
        "正在加载数据...",
    )
    private var mTextLoopTimer: RepeatingTimer? = null
    /**
     * Ignores every action except "permission_after_req_config". It parses the config JSON into
     * the shared AppConfigSource before goMainProgress reads it. If getConfigJson returns null,
     * parsing is skipped, but mCanGoToProgress is still set.
     */
    private var mIConfigMgrListener: ConfigListener = object : ConfigListener {
        override fun onRequestConfigAsyncComplete(success: Boolean, action: String?) {
            if (!TextUtils.isEmpty(action) && action == "permission_after_req_config") {
                mConfigMgr.getConfigJson()?.let {
                    val config = BaseModelFactory.sInstance
                        .createInstance(AppConfigSource::class.java) as AppConfigSource
                    config.parse(it)
                }
                mCanGoToProgress = true
                UtilsUnityLog.sendLog()
                goMainProgress()
            }
        }
    }
    /**
     * Holds the OpenGPSDialog so that onStart can dismiss it when the user comes back with
     * location turned on.
     */
    private var mLocationDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        MediationManager.getInstance()
            .createInstance(AdController::class.java)
            .setLoading(true, "gdt")
        AnalyticsTracker.onSplashCreate()
        mConfigMgr.addListener(this, mIConfigMgrListener)
        progressBar = findViewById(R.id.splash_pb)
        startTextLoop()
        val openId = WechatConfig.openId
        WxLoginTracker.reportStart(openId)
    }


    /**
     * A login that already succeeded is not repeated; control goes straight to the gate checks.
     */
    override fun goToMain() {
        if (mIsLogin) {
            goMainProgress()
        } else {
            login()
        }
    }

    fun login() {
        LoginHelper.login { code, success, message ->
            if (!success) {
                // Codes 4000 and 9000 through 9999 end in the force-exit dialog, so 9500 exits.
                // Any other failure, such as 5000, shows a toast and a NoNetDialog whose action
                // calls login again, with no limit on retries.
                if (code == 4000 || (9000 <= code && code < 10000)) {
                    ForceExitDialogManager.showForceExitDialog()
                } else {
                    ToastUtils.show("返回错误:$code")
                    checkNet {
                        login()
                    }
                }
            } else {
                UtilsReport.reportData()
                mIsLogin = true
                goMainProgress()
            }
        }
    }


    /**
     * Checks run in order, and the first match shows its dialog and returns without navigating.
     * The real-name dialog is the exception: it receives jumpMain as a callback, so navigation
     * continues after authorization.
     */
    private fun goMainProgress() {
        if (mCanGoToProgress && mIsLogin) {
            val otherConfig =
                BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java) as AppConfigSource

            if (otherConfig.isVirtualEnabled() && UtilsUnityPhone.isOpenDevelopSetting()) {
                val forceExitDialog = ForceExitDialog(this, false)
                forceExitDialog.show(true, true)
                return
            }
            if (otherConfig.isShumengEnabled() && !UtilsUnityPhone.isSmEnable()) {
                ForceExitDialog(this, true).show(true, true)
                return
            }
            if (otherConfig.isMaintenance()) {
                MaintainDialog(this).show(true, true)
                return
            }
            if (otherConfig.isRealNameAlert() && !AuthDialog.isAuthorized()) {
                AuthDialog(this) {
                    this.jumpMain()
                }.show(true, true)
            } else {
                this.jumpMain()
            }
        }
    }

    private fun jumpMain() {
        val otherConfig =
            BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java) as AppConfigSource
        val tabList = otherConfig.getTabList()
        // A null or empty tab list sends the user to the Unity player; otherwise MainActivity
        // opens with the launch extras.
        if (tabList.isNullOrEmpty()) {
            // 关闭
            navigateToUnity()
        } else {
            // 打开
            val wifiStatus = intent?.getIntExtra("notification_wifi_status", -1)
            val fromInfo = intent?.getStringExtra("from")
            navigateToMain(wifiStatus, fromInfo)
        }
    }

    private fun navigateToUnity() {
        val intent = Intent(this, UnityPlayerActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun navigateToMain(wifiStatus: Int?, fromInfo: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // -1 marks a missing extra, so that value is not forwarded.
            if (wifiStatus != -1) {
                putExtra("notification_wifi_status", wifiStatus)
            }
            if (!TaskUtils.isAppTaskRunning()) {
                // This is a plain assignment, so it must come before the NEW_TASK OR below. With
                // no app task running, the result is CLEAR_TASK | NEW_TASK; otherwise it is
                // NEW_TASK alone.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            putExtra("from", fromInfo)
            flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }


    override fun onStart() {
        super.onStart()
        // Runs when the user returns from the location settings opened via the GPS dialog; if
        // location is now on, the dialog closes and the permission flow continues.
        if (mLocationDialog?.isShowing == true) {
            (AppCore.getInstance().createInstance(LocationService::class.java) as LocationService)
                .let {
                    if (it.isLocationEnabled()) {
                        mLocationDialog?.dismiss()
                        _requestPermission()
                    }
                }

        }
    }

    override fun requestPermission() {
        // When the required permissions are already held, the location-service check and the GPS
        // dialog are skipped.
        if (DeviceUtils.hasRequiredPermissions(this)) {
            _requestPermission()
            return
        }

        val locationService =
            AppCore.getInstance().createInstance(LocationService::class.java) as LocationService
        // With location turned off, the dialog is shown and the flow pauses until onStart sees
        // location enabled.
        if (locationService.isLocationEnabled()) {
            _requestPermission()
        } else {
            val openGPSDialog = OpenGPSDialog(this).apply {
                show(true, true)
            }
            mLocationDialog = openGPSDialog

        }


    }

    private fun _requestPermission() {
        val remoteConfig =
            LogicFactory.getInstance().createInstance(IConfigMgr::class.java) as IConfigMgr
        // When ads are not allowed, no system prompt appears; the current grant state is reported
        // straight to onPermissionResult.
        if (!remoteConfig.isAdAllowed()) {
            // 不弹权限窗，直接按当前授权状态处理
            mIsRequestingPermission = false
            onPermissionResult(PermissionManager.hasPermissions(permissions))
            return
        } else {
            mIsRequestingPermission = true

            // Only allGranted is passed on; the granted and denied lists are not used here.
            PermissionUtils.requestPermissions(this, permissions) { allGranted, grantedList, deniedList ->
                onPermissionResult(allGranted)
            }
        }
    }

    override fun onUserAgreePolicy() {
        StartupInitializer.initOnce(HApplication.instance)

    }

    override fun onUserRefusePolicy() {
        finish()

    }

    override val policyDialogContent: SpannableString
        get() = PermissionDialogHelper.getPolicyDialogContent()

    override val splashAdContainer: ViewGroup
        get() = findViewById<ViewGroup>(cm.lib.R.id.fl_ad)

    override val permissionDialogContent: SpannableString
        get() = PermissionDialogHelper.getPermissionDialogContent()

    override fun canRequestSplashAd(): Boolean {
        return false
    }

    override val delayTime: Long
        get() = 0L

    override val permissions: List<String>
        get() = PermissionDialogHelper.getPermissionList()

    override fun requestAd() {

    }

    override val splashAdKey: String
        get() = "splash_ad"

    override fun onPermissionDenied(permission: List<String>) {
        delayFinish()
    }

    override fun onPermissionRation(permission: List<String>) {
        delayFinish()
    }

    /**
     * Continues if the required permissions are held, or at least fine location. Otherwise it
     * shows a toast and finishes once after 2000 ms, because the repeat interval passed to start
     * is 0.
     */
    private fun delayFinish() {
        // 是授权定位了的
        if (DeviceUtils.hasRequiredPermissions(this)
            || PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            onSplashPermissionGet()
        } else {
            // 被拒绝了，延迟退出
            "未取得相关授权,将自动退出".showToast()
            (ModuleRegistry.getInstance().createInstance(RepeatingTimer::class.java) as RepeatingTimer)
                .start(2 * 1_000L, 0L) {
                    finish()
                }
        }
    }

    /**
     * Persists the permission flag, then starts login or the gate checks. LocationService is
     * started only when the required permissions are still missing.
     */
    override fun onSplashPermissionGet() {
        MmkvStore.putBoolean(VALUE_STRING_GET_PERMISSION, true)
        goToMain()
        if (!DeviceUtils.hasRequiredPermissions(this)) {
            (AppCore.getInstance().createInstance(LocationService::class.java) as LocationService)
                .start()

        }

    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the only way forward is its
     * action, which runs next.
     */
    private fun checkNet(next: () -> Unit) {
        NoNetDialog(this, next = {
            next()
        }).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show(true, true)
        }
    }

    private fun startTextLoop() {
        // Posting to the decor view defers the lookup until the view is attached. Any earlier
        // timer is cancelled first, so repeated calls never stack timers.
        window.decorView.post {
            val progressBar = findViewById<SplashProgressbar>(R.id.splash_pb)
            mTextLoopTimer?.cancel()
            var index = 0
            mTextLoopTimer = ModuleRegistry.getInstance()
                .createInstance(RepeatingTimer::class.java)
                .apply {
                    // Runs immediately and then every 2000 ms; index modulo the list size wraps
                    // around, so with 5 texts index 5 shows the first text again.
                    start(0L, 2 * 1_000L) {
                        progressBar.setText(mLoopTextList[index % mLoopTextList.size])
                        index++
                    }
                }

        }
    }

    /**
     * Cancelling the timer stops text updates from reaching a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTextLoopTimer?.cancel()

    }
}
