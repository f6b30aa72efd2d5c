/*
 * Base splash screen that holds a splash ad back until the privacy policy and runtime permissions
 * are settled, then moves to the main page. onCreate logs the launch, fetches config and loads the
 * ad once InitController is ready. requestPolicy leads, on agreement, to init, the OAID step and
 * requestPermission. showSplashAd acts only while no permission request or policy dialog is
 * pending, and it starts the one-shot timer whose expiry calls jump. An ad close, an ad failure or
 * timer expiry reaches goToMain. checkRequestConfig fires once both the OAID and permission
 * results are in.
 */
package cm.logic.tool

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.view.ViewGroup
import cm.lib.ModuleRegistry
import cm.lib.core.contract.LaunchTracker
import cm.lib.core.contract.RepeatingTimer
import cm.lib.tool.CMBaseActivity
import app.lib.utils.DeviceIdUtils
import app.lib.utils.EventLogger
import app.lib.utils.MediationHelper
import app.lib.utils.MmkvStore
import app.lib.utils.PermissionUtils
import cm.logic.LogicFactory
import cm.logic.config.RemoteConfig
import cm.logic.init.api.InitController
import cm.logic.init.api.InitListener
import cm.logic.oaid.OaidListener
import cm.logic.oaid.OaidManager
import cm.logic.retention.RetentionReporter
import cm.logic.oaid2.reportPermission
import cm.logic.utils.PermissionManager
import cm.logic.utils.ServiceLocator
import cm.mediation.china.core.mediation.`in`.AdController
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.`in`.AdListener
import org.json.JSONObject

/**
 * 规范用户体验
 *
 * 1、pageName为splash
 * 2、创建时记录create
 *
 */
abstract class CMSplashActivity : CMBaseActivity(), AdListener {
    //***************变量区***************************
    private var mTimer: RepeatingTimer = ModuleRegistry.getInstance().createInstance(RepeatingTimer::class.java)
    /** mediation manager  */
    private var mIMediationMgr: AdController = MediationHelper.getMediator()
    /**
     * Gate for leaving the page: onPause clears it and the first onResume only sets it.
     * jumpWhenCanClick jumps only when it is already true, and otherwise sets it so that the next
     * onResume does the jump.
     */
    private var mCanJumpImmediately: Boolean = false
    /**
     * Set from showInContainer's result; once true, showSplashAd does nothing more.
     */
    private var mHasShow: Boolean = false
    /**
     * Set on the splash ad's impression, so a later onAdFailed no longer jumps.
     */
    private var mHasImpression: Boolean = false
    var hasTimerStart = false
    /**
     * This flag and mIsOaidResult must both be true before checkRequestConfig acts, and neither is
     * ever set back to false.
     */
    private var mIsPermissionResult = false
    private var mIsOaidResult = false
    var from : String = ""
    var scene : String = ""


    // 是否自动弹出隐私政策
    var isShowPolicyAlert = true

    //***************监听回调************************

    abstract val splashAdContainer: ViewGroup

    open val splashRequestScene: String
        get() = "splash"

    /** 渲染内容放在window.decorView.post里执行 */
    private val mRunnable = Runnable {
        // Runs from the decor view's queue after showSplashAd posts it. After showing, it loads
        // the same key again through requestSplashAd, which still checks canRequestSplashAd.
        mHasShow = mIMediationMgr.showInContainer(
            splashAdKey,
            splashAdContainer
        )
        requestSplashAd()
    }

    /** 启动页屏蔽返回键   */
    override fun onBackPressed() {

    }

    //***************页面创建与销毁******************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //--log
        EventLogger.log("splash", "create", null)
        EventLogger.logPage("splash", null as JSONObject?)
        val retentionReporter = LogicFactory.getInstance().createInstance(RetentionReporter::class.java)
        retentionReporter.reportRetention(6)
        var logicFactory = LogicFactory.getInstance()
        var remoteConfig =
            logicFactory.createInstance(RemoteConfig::class.java)
        remoteConfig.fetchConfig(5)
        // 记录打开来源
        from = intent.getStringExtra("intent_extra_type") ?: ""
        scene = intent.getStringExtra("intent_extra_scene") ?: ""
        // A missing or empty intent_extra_type falls back to "icon".
        if (TextUtils.isEmpty(from)) {
            from = "icon"
        }
        if (!TextUtils.isEmpty(scene)) {
            EventLogger.logLaunchScene(from, scene)
        } else {
            EventLogger.logLaunch(from)
        }
        PermissionManager.instance.setPermissionFlag(false)

        // Registers for onAdLoaded, onAdImpression, onAdClosed and onAdFailed; finish removes it.
        mIMediationMgr.addListener(this, this)
        val launchTracker = ModuleRegistry.getInstance().createInstance(LaunchTracker::class.java)
        launchTracker.track("icon", "")
        val initController = LogicFactory.getInstance().createInstance(InitController::class.java)
        // The splash preload and requestAd wait for init: they run now if InitController is
        // initialized, or else from its onInitFinish callback.
        if (initController.isInitialized()) {
            requestSplashAd()
            requestAd()
        } else {
            initController.addListener(this, object : InitListener {
                override fun onInitFinish() {
                    requestSplashAd()
                    requestAd()
                }
            })
        }
        // When this is false, requestPolicy is not called here. Init, OAID and permission are then
        // not started by this class, and mIsRequestingPermission keeps its initial true, which
        // holds showSplashAd back.
        if (isShowPolicyAlert) {
            requestPolicy()
        }
    }

    /** 是否允许请求闪屏广告  */
    open fun canRequestSplashAd(): Boolean {
        return true
    }

    /** 预请求.  */
    private fun requestSplashAd() {
        if (!canRequestSplashAd()) {
            return
        }
        mIMediationMgr.loadAd(splashAdKey, splashRequestScene)
    }

    /** 是否允许展示闪屏广告  */
    open fun canShowSplashAd(): Boolean {
        return true
    }

    override fun finish() {
        // Besides closing, this cancels the pending timer and unregisters the ad listener, so
        // neither can call goToMain afterwards.
        super.finish()
        mTimer.cancel()
        mIMediationMgr.removeListener(this)
    }

    /** 暂停时不立即跳转至主页  */
    override fun onPause() {
        super.onPause()
        // While hidden, a close or failure only re-arms the gate, and the jump waits for the next
        // onResume.
        mCanJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // Example: the ad closes while paused, jumpWhenCanClick sets the gate, and this check then
        // runs the jump. On the first resume the gate is still false, so this only arms it.
        if (mCanJumpImmediately) {
            // 当新创建的页面可见时跳转至主页
            jumpWhenCanClick()
        }
        mCanJumpImmediately = true
    }

    //***************权限处理******************
    /** 是否正在请求权限，请求期间不展示闪屏广告   */
    var mIsRequestingPermission = true

    /**
     * Prompts at most getVersionCode times across launches, where zero means no limit. When ads
     * are disallowed or the limit is reached, it skips the prompt but still passes the current
     * grant state to onPermissionResult so that the flags and config check advance.
     */
    open fun requestPermission() {
        val remoteConfig = LogicFactory.getInstance().createInstance(RemoteConfig::class.java)
        if (!remoteConfig.isAdAllowed()) {
            mIsRequestingPermission = false
            onPermissionResult(PermissionManager.hasPermissions(permissions))
            return
        }
        val logicFactory = LogicFactory.getInstance()
        val remoteConfig2 = logicFactory.createInstance(RemoteConfig::class.java) as RemoteConfig
        val resultCount = remoteConfig2.getVersionCode()
        // Example: getVersionCode 3 with a stored count of 3 skips the prompt, while a count of 2
        // prompts and raises the count to 3.
        if (resultCount != 0 && getSplashPermissionCount() >= resultCount) {
            mIsRequestingPermission = false
            onPermissionResult(PermissionManager.hasPermissions(permissions))
            return
        }
        mIsRequestingPermission = true
        // The request event is logged only when READ_PHONE_STATE is among the asked permissions.
        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            reportPermission("request", "", "splash")
        }
        // The count rises before the prompt, so every attempt counts whatever its result.
        addSplashPermissionCount()
        PermissionUtils.requestPermissions(
            this,
            permissions
        ) { allow: Boolean, grantedList: List<String>, deniedList: List<String> ->
            if (PermissionUtils.hasPermissions(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // get or denied follows the actual READ_PHONE_STATE state, not the overall allow
                // flag.
                reportPermission("get", DeviceIdUtils.getImei(this), "splash")
            } else {
                reportPermission("denied", DeviceIdUtils.getImei(this), "splash")
            }
            onPermissionResult(allow)
        }
    }

    /**
     * Marks the permission step done, then picks a follow-up. Granted shows an already loaded ad,
     * permanently denied lists go to onPermissionRation, and other denials go to
     * onPermissionDenied. The config check runs in every case.
     */
    open fun onPermissionResult(granted: Boolean) {
        mIsPermissionResult = true
        mIsRequestingPermission = false
        if (granted) {
            onSplashPermissionGet()
        } else {
            val unAllowPermissions = PermissionUtils.getDeniedPermissions(this, permissions)
            if (PermissionUtils.isPermanentlyDenied(this, unAllowPermissions)) {
                onPermissionRation(unAllowPermissions)
            } else {
                onPermissionDenied(unAllowPermissions)
            }
        }
        checkRequestConfig()
    }

    /**
     * 用户永不提示要求授权权限，显示弹窗。
     * @param permission 未授权的权限
     */
    open fun onPermissionRation(permission: List<String>) {
        onShowPermissionDialog(true)
    }

    /**
     * 用户拒绝授权权限，显示弹窗
     * @param permission 未授权的权限
     */
    open fun onPermissionDenied(permission: List<String>) {
        onShowPermissionDialog(false)
    }

    /**
     * 显示获取权限弹窗
     * @param rationable true ：点击后再次请求授权
     *
     * false ：点击后跳转设置界面授权
     */
    open fun onShowPermissionDialog(rationable: Boolean) {
        // The buttons route through PermissionCallback: agree re-runs requestPermission when
        // rationable is true or opens the app settings when it is false, and refuse finishes the
        // activity.
        val dialog =
            PermissionDialog(
                this,
                permissionDialogContent,
                PermissionCallback(
                    rationable,
                    this
                )
            )
        dialog.show(true, false)
    }

    /** 权限已授权   */
    open fun onSplashPermissionGet() {
        mIsRequestingPermission = false
        // An ad that loaded while a dialog was open was not shown then; it shows now.
        if (mIMediationMgr.isLoaded(splashAdKey)) {
            showSplashAd()
        }
    }

    /**
     * 权限弹窗click事件
     * rationable true ：再次请求权限
     * rationable false：跳转权限设置界面
     */
    class PermissionCallback(
        private val rationable: Boolean,
        private val splashActivity: CMSplashActivity
    ) : PermissionDialog.Callback2 {
        override fun onAgree() {
            if (rationable) {
                // This goes through requestPermission again, so its count limit still applies and
                // may skip the prompt.
                splashActivity.requestPermission()
            } else {
                jumpSettingActivity()
            }
        }

        override fun onRefuse() {
            splashActivity.finish()
        }

        /** 用户点击去授权 跳转设置界面   */
        private fun jumpSettingActivity() {
            val settingIntent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${splashActivity.packageName}")
            }
            splashActivity.startActivity(settingIntent)
        }
    }

    //***************默认属性设置****************************
    /** 启动页计时时长  */
    open val delayTime: Long
        get() = 2000

    /** 启动页动广告key   */
    open val splashAdKey: String
        get() = "splash_ad"

    /** 权限拒绝时的提示文案   */
    abstract val permissionDialogContent: SpannableString

    /** 需要申请的权限   */
    abstract val permissions: List<String>


    /** 用户同意隐私政策   */
    abstract fun onUserAgreePolicy()

    /** 用户拒绝隐私政策   */
    abstract fun onUserRefusePolicy()

    /** 隐私政策content   */
    abstract val policyDialogContent: SpannableString
    private fun getSplashPermissionCount(): Int {
        // Kept in MmkvStore so that the limit checked in requestPermission spans launches.
        return MmkvStore.getInt("cmlogic_splash_permission_count")
    }

    private fun addSplashPermissionCount() {
        val count = getSplashPermissionCount()
        MmkvStore.putInt("cmlogic_splash_permission_count", count + 1)
    }

    private fun getSplashPolicyCount(): Int {
        return MmkvStore.getInt("cmlogic_splash_policy_count")
    }

    private fun addSplashPolicyCount() {
        val count = getSplashPolicyCount()
        MmkvStore.putInt("cmlogic_splash_policy_count", count + 1)
    }

    /**
     * Acts only once both results are in, whichever comes second. Example: if OAID arrives first,
     * that call does nothing and the later onPermissionResult issues matchesSource. Each further
     * onPermissionResult, such as one after a re-request, issues it again.
     */
    private fun checkRequestConfig() {
        if (mIsOaidResult && mIsPermissionResult) {
            val logicFactory = LogicFactory.getInstance()
            val remoteConfig2 =
                logicFactory.createInstance(RemoteConfig::class.java) as RemoteConfig
            remoteConfig2.matchesSource(
                6,
                "permission_after_req_config"
            )
        }
    }

    /** 广告已展示时停止计时  */
    override fun onAdImpression(adInfo: AdInfo) {
        if (TextUtils.equals(
                splashAdKey,
                adInfo.getAdKey()
            )
        ) {
            mHasImpression = true
            // From here the timer no longer forces a jump, and leaving relies on onAdClosed.
            mTimer.cancel()
        }
    }

    /** 显示广告  */
    open fun showSplashAd() {
        // 未显示广告 并且不在请求权限 并且没有弹政策框才显示想显示闪屏
        if (!mHasShow && !mIsRequestingPermission && !mIsShowingPolicy) {
            if (!canShowSplashAd()) {
                return
            }
            // The countdown starts with the first show attempt, not at creation.
            startTimer()
            val content = window.decorView
            // Removing before posting leaves at most one pending show when onAdLoaded and
            // onSplashPermissionGet both call this.
            content.removeCallbacks(mRunnable)
            content.post(mRunnable)
        }
    }

    override fun onAdClosed(adInfo: AdInfo) {
        if (TextUtils.equals(
                adInfo.getAdKey(),
                splashAdKey
            )
        ) {
            jumpWhenCanClick()
        }
    }

    override fun onAdFailed(adInfo: AdInfo) {
        // A failure jumps only while there has been no impression and neither a permission request
        // nor the policy dialog is pending; otherwise it is ignored.
        if (splashAdKey == adInfo.getAdKey() && !mHasImpression && !mIsRequestingPermission && !mIsShowingPolicy) {
            // 广告位加载失败时跳转至主页
            jumpWhenCanClick()
        }
    }

    override fun onAdLoaded(adInfo: AdInfo) {
        if (TextUtils.equals(
                splashAdKey,
                adInfo.getAdKey()
            )
        ) {
            showSplashAd()
        }
    }

    /** 请求广告  */
    abstract fun requestAd()

    /** 开启计时器   */
    private fun startTimer() {
        if (hasTimerStart) {
            return
        }
        hasTimerStart = true
        // After delayTime (2000 by default), jump runs unless an impression or finish cancels the
        // timer first.
        mTimer.start(delayTime, 0) { jump() }
    }

    /** 页面跳转  */
    private fun jumpWhenCanClick() {
        if (mCanJumpImmediately) {
            jump()
        } else {
            mCanJumpImmediately = true
        }
    }

    /** 停止计时并跳转  */
    private fun jump() {
        // Cancelling first keeps the timer from calling goToMain a second time after an ad-driven
        // jump.
        mTimer.cancel()
        goToMain()
    }

    /** 跳转至主页   */
    abstract fun goToMain()

    companion object {
        const val VALUE_STRING_EXTRA_FROM  = "from"
    }

    /**
     * An already agreed policy skips the dialog and goes straight to the steps agreeing takes: the
     * app's onUserAgreePolicy, the SDK init, OAID and permissions.
     */
    open fun requestPolicy() {
        // 已同意政策
        if (PermissionUtils.isPolicyAgreed()) {
            // This path runs the same four steps as the dialog's onAgree, but in exactly the
            // reverse order.
            onUserAgreePolicy()
            startInit()
            requestOaid()
            requestPermission()
            return
        }

        val remoteConfig: RemoteConfig = LogicFactory.getInstance().createInstance(
            RemoteConfig::class.java
        )
        // getStatus is the most dialogs to show across launches, where zero means no limit.
        // Example: a status of 2 with a stored count of 2 calls onUserRefusePolicy and shows no
        // dialog.
        val resultCount = remoteConfig.getStatus()
        // 超过最大次数，直接拒绝
        if (resultCount != 0 && getSplashPolicyCount() >= resultCount) {
            onUserRefusePolicy()
            return
        }
        window.decorView.post {
            // The flag turns true only when this posted block runs, so an ad event that arrives
            // before then is not held back by it.
            mIsShowingPolicy = true
            // Counted per display, so the getStatus limit counts dialogs shown, not refusals.
            addSplashPolicyCount()
            val dialog = PolicyDialog(this, policyDialogContent, object : PolicyDialog.Callback2 {
                override fun onAgree() {
                    // Cleared before requestPermission so that, once permission resolves,
                    // showSplashAd is not blocked by the policy flag.
                    mIsShowingPolicy = false
                    // Remembered, so the prompt doesn't come back on the next launch.
                    PermissionUtils.setPolicyAgreed(true)
                    requestPermission()
                    requestOaid()
                    onUserAgreePolicy()
                    startInit()
                }

                override fun onRefuse() {
                    mIsShowingPolicy = false
                    val remoteConfig = ServiceLocator.getLogicService(RemoteConfig::class.java)
                    val agreePolicy = remoteConfig.isAgreedPolicy()
                    // A refusal finishes the activity when isAgreedPolicy is true; otherwise
                    // onUserRefusePolicy handles it.
                    if (agreePolicy) {
                        finish()
                        return
                    }
                    onUserRefusePolicy()
                }
            })
            dialog.show(true, false)
        }
    }

    /** The SDK init, once the policy is agreed (runs once per process). */
    private fun startInit() {
        LogicFactory.getInstance().createInstance(InitController::class.java).init()
    }

    /** 申请oaid */
    private fun requestOaid() {
        val oaidManager: OaidManager = LogicFactory.getInstance().createInstance(
            OaidManager::class.java
        )
        // 已有oaid时直接检查配置
        val id = DeviceIdUtils.getOaid()
        // A stored OAID marks the step done at once, with no manager request and no listener.
        if (!TextUtils.isEmpty(id)) {
            mIsOaidResult = true
            checkRequestConfig()
            return
        }
        // Failure and success both just mark the OAID step done, and the id itself is not used
        // here.
        oaidManager.addListener(this, object :
            OaidListener {
            override fun onFailed() {
                mIsOaidResult = true
                checkRequestConfig()
            }

            override fun onSuccess(oaid: String) {
                mIsOaidResult = true
                checkRequestConfig()
            }
        })
        oaidManager.requestOaid()
    }

    /**
     * True only while the policy dialog is up; it blocks showSplashAd and the failure jump.
     */
    var mIsShowingPolicy = false
}
