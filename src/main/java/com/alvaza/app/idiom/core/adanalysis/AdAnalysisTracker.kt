/*
 * Watches rewarded-video ad events from the mediation manager, keeps impression, click and
 * click-warning counters in MmkvStore, and reports them to the server and the event log. start()
 * sends a launch-mode report, routes ErrorReporter errors to reportAdError, and registers two
 * listeners. The first listener applies the click-rate risk rules and reward verification. The
 * second listener posts every lifecycle action of rewarded-video ads. The counters persist across
 * launches and are shared by both the callbacks and the helpers, and reset() zeroes them.
 */
package com.alvaza.app.idiom.core.adanalysis

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.lib.utils.AppLaunchMode
import app.lib.utils.EventLogger
import app.lib.utils.JsonUtils
import app.lib.utils.MmkvStore
import cm.mediation.china.core.mediation.impl.AbstractAdListener
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.platform.ErrorReporter
import com.alvaza.app.idiom.ApiUrls
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.util.UtilsReport
import com.common.widget.toast.ToastShowHelper
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.getMediationMgr
import com.model.base.utils.requestEncrypted
import com.ziwhet.siw.R
import org.json.JSONObject

class AdAnalysisTracker : AdTracker {

    /**
     * These keys are read by getClickRate and reportRateValue, so the counts build up across app
     * restarts until reset() runs.
     */
    private val impressionCountKey = "rewarded_video_impression_count" // 激励视频展示次数
    private val clickCountKey = "rewarded_video_click_count" // 激励视频点击次数
    private val clickWarningCountKey = "rewarded_video_click_warning_count" // 激励视频点击警告次数

    override fun start() {
        // Mode 1 reports tt_verify 0 without setting the reward-check flag, mode 2 sends
        // marke_type 3 to the V1 endpoint, and any other mode sends nothing.
        when (AppLaunchMode.getMode()) {
            1 -> {
                reportVerify(false)
            }

            2 -> {
                requestEncrypted(
                    ApiUrls.buildFullUrl(ApiUrls.markUserKeyV1),
                    params = mapOf("marke_type" to 3),
                ) { }
            }
        }

        // reportAdError maps the error type "tt_comb" to aderror_type 2 and every other type to 4.
        ErrorReporter.getInstance().setListener { type, code ->
            reportAdError(type, code)
        }

        getMediationMgr().addListener(object : AbstractAdListener() {
            // These flags live only in this listener's memory. isShow lets only one click per
            // impression be counted, and isError holds the risk result until the ad closes.
            private var isShow = false // 激励视频是否展示
            private var isError = false // 是否触发点击风险警告

            override fun onAdError(info: AdInfo, type: Int, msg: String?) {
                // 激励视频播放失败
                if (TextUtils.equals(info.adKey, "sy_page_ad_reward_user")) {
                    requestEncrypted(
                        ApiUrls.buildFullUrl(ApiUrls.markUserKeyV2),
                        params = mapOf(
                            "marke_type" to 2,
                            "aderror_type" to 1,
                            "aderror_code1" to type,
                            "aderror_code2" to (msg ?: "")
                        ),
                    ) { }
                }

                // This check is independent of the adKey check above, so one error can send both
                // aderror_type 1 and aderror_type 3.
                if (type == 20001 && msg?.contains("228") == true) {
                    requestEncrypted(
                        ApiUrls.buildFullUrl(ApiUrls.markUserKeyV2),
                        params = mapOf(
                            "marke_type" to 2,
                            "aderror_type" to 3,
                            "aderror_code1" to type,
                            "aderror_code2" to (msg ?: "")
                        ),
                    ) { }
                }
            }

            override fun onAdFailed(info: AdInfo) {
                // Once reportVerify(true) has set the reward-check flag, failures no longer
                // trigger a reload.
                if (UtilsReport.isCheckAdReward()) return


                if (info.adKey == "sy_page_ad_reward_user") {
                    getMediationMgr().loadAd("page_ad_reward", "button_click")
                }
            }

            override fun onAdImpression(info: AdInfo) {
                if (!info.isRewardedVideoAd) return

                // Clearing isError here stops a warning from an earlier ad from showing when this
                // ad closes.
                isError = false
                isShow = true
                // 工作日志 广告展示请求的次数
                val clickCount = MmkvStore.getInt(impressionCountKey, 0).plus(1)
                MmkvStore.putInt(impressionCountKey, clickCount)

                reportRateValue("impression")
            }

            override fun onAdClicked(info: AdInfo) {
                if (!info.isRewardedVideoAd) return

                // 没展示掉, 则跳过点击
                if (!isShow) return

                // isShow is cleared so that further clicks on the same impression are ignored by
                // the isShow check above.
                isShow = false
                val clickCount = MmkvStore.getInt(clickCountKey, 0).plus(1)
                MmkvStore.putInt(clickCountKey, clickCount)

                // acTime is the number of clicks allowed before checking starts, and acRate is the
                // click-rate limit. Example: with acTime 5 and acRate 0.3, the 6th click over 10
                // impressions gives a rate of 0.6, which raises the warning count.
                val acTime = BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).acTime
                val acRate = BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).acRate

                // 风险检测未开启, 上报点击率
                if (acRate <= 0f || acTime <= 0 || clickCount <= acTime) {
                    reportRateValue("click")
                    return
                }

                // The rate already includes the click counted just above.
                val clickRate = getClickRate()
                if (clickRate < acRate) {
                    //点击率未超出风险值, 警告次数置为0
                    MmkvStore.putInt(clickWarningCountKey, 0)
                    reportRateValue("click")
                    return
                }

                //点击率风险达到,查看风险是否需要
                val clickWarningCount = MmkvStore.getInt(clickWarningCountKey).plus(1)
                MmkvStore.putInt(clickWarningCountKey, clickWarningCount)
                isError = true
                reportRateValue("click")
                // Only the third risky click in a row, and each one after it, marks the user with
                // marke_type 1. For example, warning counts 1 and 2 return here, and 3 sends the
                // request.
                if (clickWarningCount < 3) {
                    return
                }

                requestEncrypted(
                    ApiUrls.buildFullUrl(ApiUrls.markUserKeyV2),
                    params = mapOf("marke_type" to 1),
                ) { }
            }


            override fun onAdReward(info: AdInfo) {
                if (UtilsReport.isCheckAdReward()) return

                // The first reward on this slot sets the check flag, after which the guard above
                // ignores later rewards, failures and reload attempts.
                if (info.adKey == "sy_page_ad_reward_user") {
                    // 上报验证tt_veride
                    reportVerify(true)
                }
            }


            override fun onAdRewardFail(info: AdInfo) {
                if (UtilsReport.isCheckAdReward()) return

                // 上报验证tt_veride
                if (info.adKey == "sy_page_ad_reward_user" && info.priority != 10111) {
                    reportVerify(true)
                }
            }

            override fun onAdClosed(info: AdInfo) {
                if (!info.isRewardedVideoAd) return
                // The warning is deferred until the ad closes instead of showing at click time.
                if (isError) {
                    showWarningToast()
                }
            }
        })

        //启动工作日志上报
        getMediationMgr().addListener(object : AbstractAdListener() {
            // This listener reports every rewarded-video action regardless of the isShow or risk
            // state of the first listener.
            override fun onAdLoaded(info: AdInfo) {
                if (!info.isRewardedVideoAd) return

                reportAdAction(info, "loaded")
            }

            override fun onAdImpression(info: AdInfo) {
                if (!info.isRewardedVideoAd) return

                reportAdAction(info, "impression")
            }

            override fun onAdReward(info: AdInfo) {
                if (!info.isRewardedVideoAd) return
                reportAdAction(info, "rewarded")
            }

            override fun onAdComplete(info: AdInfo) {
                if (!info.isRewardedVideoAd) return
                reportAdAction(info, "completed")
            }

            override fun onAdClicked(info: AdInfo) {
                if (!info.isRewardedVideoAd) return
                reportAdAction(info, "click")
            }

            override fun onAdClosed(info: AdInfo) {
                if (!info.isRewardedVideoAd) return

                reportAdAction(info, "closed")
            }

            // Each callback sends one request with the current timestamp, mapping the description,
            // planId, source and imageUrl fields of AdInfo onto the server's parameter names.
            private fun reportAdAction(info: AdInfo, action: String) {
                requestEncrypted(
                    ApiUrls.buildFullUrl(ApiUrls.adShowDataKey),
                    params = mapOf(
                        "ad_request_id" to info.description,
                        "idenfy_id" to info.planId,
                        "ad_ecpm" to info.source,// ecpm的价格
                        "action" to action,// 行为类型：loaded（广告加载成功）、impression（广告曝光）、 rewarded（激励成功）、completed（广告播放完成）、 click（广告点击）、 closed（广告关闭）
                        "action_timestamp" to System.currentTimeMillis(),
                        "ad_platform" to info.imageUrl,
                    ),
                ) { }
            }
        })
    }

    private fun reportAdError(type: String, code: Int) {
        requestEncrypted(
            ApiUrls.buildFullUrl(ApiUrls.markUserKeyV2),
            params = mapOf(
                "marke_type" to 2,
                "aderror_type" to if (type == "tt_comb") 2 else 4,
                "aderror_code1" to code,
            ),
        ) { }
    }

    /**
     * Only the true path sets the flag that disables the reward and failure handlers. The false
     * path from launch mode 1 only reports 0.
     */
    private fun reportVerify(checkReward: Boolean) {
        if (checkReward) {
            UtilsReport.setCheckAdReward()
        }

        val param = JSONObject()
        JsonUtils.put(param, "value", checkReward)
        EventLogger.logEvent("tag", "tt_tag", param)


        requestEncrypted(
            ApiUrls.buildFullUrl(ApiUrls.markUserKeyV2),
            params = mapOf(
                "marke_type" to 3,
                "tt_verify" to (if (checkReward) 1 else 0),
            ),
        ) { }
    }

    /**
     * Logs a snapshot of the current rate, the warning count and both config thresholds, using the
     * action as the event name under "ad_rate".
     */
    private fun reportRateValue(action: String) {
        val param = JSONObject()
        JsonUtils.put(param, "click_rate", getClickRate())
        val clickWarningCount = MmkvStore.getInt(clickWarningCountKey)
        JsonUtils.put(param, "ac_warn", clickWarningCount)
        JsonUtils.put(param, "ac_rate", BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).acRate)
        JsonUtils.put(param, "ac_time", BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).acTime)

        EventLogger.logEvent("ad_rate", action, param)
    }

    /**
     * Example: 3 clicks over 10 impressions gives 0.3. Zero impressions returns 0 instead of
     * dividing by zero.
     */
    private fun getClickRate(): Float {
        val impressionCount = MmkvStore.getInt(impressionCountKey)
        val clickCount = MmkvStore.getInt(clickCountKey)

        return if (impressionCount > 0) clickCount * 1f / impressionCount else 0f
    }

    /**
     * This slotId test selects rewarded videos for counting, while the adKey checks above pick out
     * one specific placement.
     */
    private val AdInfo.isRewardedVideoAd: Boolean
        get() = TextUtils.equals(slotId, "rewarded_video")

    private fun showWarningToast() {
        // The inflated custom layout replaces the toast's default view below.
        val view = View.inflate(AppCore.getApplication(), R.layout.view_warning_toast, null)

        // Any exception while building or showing the toast is swallowed, so the close callback
        // carries on.
        try {
            val toast = Toast.makeText(
                AppCore.getApplication(),
                "【风险检测】\n请勿在观看广告时虛假填单或虚假点击，再次虚假点击或填单，会对账号进行封号。",
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.view = view
            ToastShowHelper.show(toast)
        } catch (e: Exception) {
        }
    }

    /**
     * Only the stored counters are zeroed. The isShow and isError flags in the listener are left
     * as they are.
     */
    override fun reset() {
        MmkvStore.putInt(impressionCountKey, 0)
        MmkvStore.putInt(clickCountKey, 0)
        MmkvStore.putInt(clickWarningCountKey, 0)
    }
}
