/*
 * Sets up the app process. When the class loads, a static block registers default pull-to-refresh
 * header and footer factories. onCreate publishes the instance, then, only in the main process,
 * fills shared config, routing, the model module, SDKs, ad listeners and account-abnormal
 * handlers. Model setup and the deferred analytics init are hooked onto the InitController and run
 * when its onInitStart fires. Ad impressions and closes reload the same ad key, and a persisted
 * flag limits the rewarded-video log to one report.
 */
package com.alvaza.app.idiom

import android.content.Context
import cm.lib.ModuleRegistry
import cm.lib.R
import cm.lib.core.contract.AppInitializer
import app.lib.utils.AppLaunchMode
import app.lib.utils.EventBus
import app.lib.utils.EventLogger
import app.lib.utils.MmkvStore
import app.lib.utils.ScreenUtils
import cm.logic.LogicFactory
import cm.logic.config.RemoteConfig
import cm.logic.init.api.InitController
import cm.logic.init.api.InitListener
import cm.logic.tool.BaseApplication
import cm.logic.utils.AppConfig
import cm.logic.utils.LogConfig
import cm.mediation.china.core.mediation.impl.AbstractAdListener
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.videoplayer.VideoPlayerInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.alvaza.answer.AnswerSdk
import com.alvaza.app.idiom.ApiUrls
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.core.adanalysis.AdTracker
import com.alvaza.app.idiom.dialog.ForceExitDialogManager
import com.alvaza.app.idiom.util.DeviceUtils
import com.alvaza.app.idiom.util.UmengInitializer
import com.alvaza.config.CandyConfig
import com.alvaza.joke.JokeSdk
import com.alvaza.module.earning.EarningManager
import com.alvaza.module.wechat.WechatConfig
import com.alvaza.module.wechat.log.WxLoginTracker
import com.selvaria.LexiconSdk
import com.model.base.AppModule
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.ModelInitializer
import com.model.base.utils.ReflectUtils
import com.model.base.utils.mediationMgr
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.startup.sdk.core.KeyedInitHook
import com.startup.sdk.core.PostCreateHook
import com.startup.sdk.core.StaticInitHook
import org.json.JSONObject

class HApplication : BaseApplication() {
    /**
     * Only ever assigned false in this class; it drives both local logging and
     * CandyConfig.isDebug.
     */
    private var isDebugMode = false

    /**
     * A new AppConfig is built on each call, so the channel is re-read every time; initModules
     * passes one to UmengInitializer.
     */
    override fun getAppConfig() = AppConfig(
        true,
        "",
        "",
        "",
        DeviceUtils.getChannel(this),
        "campaign_1",
        "",
        false
    )

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs in attachBaseContext, before onCreate, so the logging setting already holds while
        // the rest of startup runs.
        LogConfig.setLocalLog(this, isDebugMode)
    }

    override fun onCreate() {
        // instance and AppCore's application are set before super.onCreate, so code run by the
        // base class during onCreate can already reach them.
        instance = this
        AppCore.getInstance().application = this
        super.onCreate()
        // The setup in this block runs only in the main process; other processes get just the two
        // hooks that follow it.
        if (app.lib.utils.DeviceUtils.isMainProcess(this)) {
            BaseModelFactory.instance.application = this
            ModuleRegistry.getInstance().createInstance(AppInitializer::class.java).init(this)
            // CandyConfig is filled before routing and the module SDKs below are initialized.
            initAppConfig()
            ARouter.init(BaseApplication.getApplication())
            initModelApplication()
            ModelInitializer.instance.init(this)
            initModules()
            initAdListener()
            initAccountExceptionListeners()
            // The WeChat run report is sent only when the launch mode equals 3.
            if (AppLaunchMode.getMode() == 3) {
                WxLoginTracker.reportRun(WechatConfig.openId)
            }
        }
        // These hooks run in every process, after the main-process setup.
        PostCreateHook.run()
        KeyedInitHook.init("")
    }

    private fun initAccountExceptionListeners() {
        // 账号异常
        EventBus.subscribe("event_account_is_abnormal") {
            ForceExitDialogManager.showForceExitDialog()
        }
        // 账号异常（倒计时）
        EventBus.subscribe("event_account_is_abnormal_timer") {
            // The event payload is cast to Long, so any other payload type throws
            // ClassCastException.
            ForceExitDialogManager.showForceExitTimerDialog(it as Long)
        }
    }

    private fun initAdListener() {
        mediationMgr.addListener(object : AbstractAdListener() {
            override fun onAdImpression(adInfo: AdInfo) {
                // Keys starting with page are reloaded at once. Keys starting with view are
                // reloaded at 86% of the screen width, e.g. 1080 px gives 928 after truncation.
                // Other keys are not reloaded.
                if (adInfo.adKey.startsWith("page")) {
                    mediationMgr.loadAd(adInfo.adKey, "impression")
                } else if (adInfo.adKey.startsWith("view")) {
                    mediationMgr.loadWithSize(adInfo.adKey, "impression", (ScreenUtils.getScreenWidth(this@HApplication) * 0.86).toInt(), 0)
                }
                // 只上报一次：第二次激励视频展示时
                if (!MmkvStore.getBoolean("is_complete_ad_loaded_log", false)) {
                    if ("rewarded_video" == adInfo.item?.name) {
                        rewardedAdCount++
                        if (rewardedAdCount == 2) {
                            MmkvStore.putBoolean("is_complete_ad_loaded_log", true)
                            val json = JSONObject()
                            json.put("key", adInfo.adKey)
                            json.put("point", "(${adInfo.plan?.x},${adInfo.plan?.y})")
                            json.put("", adInfo.planId)
                            json.put("platform", adInfo.item?.platform)
                            EventLogger.log("", "rewarded", json)
                        }
                    }
                }
            }

            override fun onAdClosed(adInfo: AdInfo) {
                if (adInfo.adKey.startsWith("page")) {
                    mediationMgr.loadAd(adInfo.adKey, "close")
                }
            }
        })
        AppCore.getInstance().createInstance(AdTracker::class.java).start()
    }

    /**
     * Initialized when the object is constructed, before onCreate, even though it is declared
     * below initAdListener.
     */
    private var rewardedAdCount = 0

    private fun initModules() {
        AnswerSdk.init(this, "", "idiom_group")
        LexiconSdk.init(this, "", "idiom_group")
        WechatConfig.init(this, "", "", ApiUrls.buildFullUrl(ApiUrls.wechatBindUrl))
        EarningManager.init(this, "", "idiom_group")
        val umeng = UmengInitializer(getAppConfig(), "")
        umeng.preInitSdk(this)
        // Only the pre-init runs here. The full analytics init waits until ModelReadyListener sees
        // InitController start.
        LogicFactory.getInstance().createInstance(InitController::class.java).addListener(ModelReadyListener(umeng, this))
        JokeSdk.init(this, "")
        VideoPlayerInitializer.init(this, "")
    }

    private fun initAppConfig() {
        CandyConfig.userId = ""
        CandyConfig.userToken = ""
        CandyConfig.openId = ""
        CandyConfig.sessionId = ""
        CandyConfig.deviceToken = ""
        CandyConfig.pushToken = ""
        CandyConfig.channel = DeviceUtils.getChannel(this)
        CandyConfig.campaign = "campaign_1"
        CandyConfig.questionUrl = "https://h5.app.example/h5/questions/zsdr/index.html"
        CandyConfig.privacyUrl = "http://h5.app.example/h5/Privacy/zxyd/sy_privacy_Z21.html"
        CandyConfig.userAgreementUrl = "http://h5.app.example/h5/User/zxyd/sy_use_Z21.html"
        CandyConfig.isDebug = isDebugMode
    }

    private fun initModelApplication() {
        // modelApp is nullable, so the safe calls skip init and setup when it is null.
        modelApp = ReflectUtils.instantiate(this, AppModule::class.java, "ModelApplication")
        modelApp?.init(this)
        // This listener is never removed, so setup runs on every onInitStart callback.
        LogicFactory.getInstance().createInstance(InitController::class.java).addListener(object : InitListener {
            override fun onInitStart() {
                modelApplication?.setup(this@HApplication)
            }
        })
    }

    override fun setStartupFlag(startup: Boolean) {
        // Nothing changes when no remote config JSON is available. Otherwise reset runs before
        // parse each time.
        val config = LogicFactory.getInstance().createInstance(RemoteConfig::class.java).configJson ?: return
        BaseModelFactory.instance.createInstance(AppConfigSource::class.java).apply {
            reset()
            parse(config)
        }
    }

    override fun onInitSdk() {
    }

    companion object {
        private var modelApp: AppModule? = null
        lateinit var instance: HApplication
            private set
        val modelApplication: AppModule?
            get() = modelApp

        /**
         * When a layout is given, its primary colors are set to white before the classic header is
         * returned.
         */
        private fun createRefreshHeader(context: Context, layout: RefreshLayout?): RefreshHeader {
            layout?.setPrimaryColorsId(R.color.white)
            val header = ClassicsHeader(context)
            return header
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout?): RefreshFooter {
            val footer = ClassicsFooter(context)
            footer.setDrawableSize(20f)
            return footer
        }

        /**
         * Runs once when the class is initialized, ahead of any onCreate, so the default creators
         * are in place before any SmartRefreshLayout is built.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, l -> createRefreshHeader(c, l) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { c, l -> createRefreshFooter(c, l) }
            StaticInitHook.run()
        }
    }

    /**
     * Removes itself from InitController before calling initSdk, so later onInitStart callbacks do
     * not initialize the analytics SDK again.
     */
    internal class ModelReadyListener(private val umeng: UmengInitializer, private val application: HApplication) : InitListener {
        override fun onInitStart() {
            LogicFactory.getInstance().createInstance(InitController::class.java).removeListener(this)
            umeng.initSdk(application)
        }
    }
}
