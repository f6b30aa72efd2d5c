/*
 * Fetches hundred-yuan activity data, the draw list and draw results through encrypted requests,
 * and passes the parsed results to registered ActiveListener objects. Each network method builds
 * its URL from ApiUrls, parses the response buffer with Gson into BaseBean, and then calls either
 * a success callback with the data or an error callback with the code and message. The per-day
 * lottery and hundred flags are kept in MmkvStore under date-suffixed keys. loadCashOutHundred is
 * the only method that writes the cached hundred info, so hundredInfo stays null until one of its
 * responses succeeds.
 */
package com.alvaza.module.earning.core.active

import cm.lib.core.im.BasePresenter
import app.lib.utils.DateUtils
import app.lib.utils.MmkvStore
import com.alvaza.module.earning.bean.CashOutHundredBean
import com.alvaza.module.earning.bean.DrawListBean
import com.alvaza.module.earning.bean.DrawResultBean
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.core.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.bufferToString
import com.model.base.utils.isResponseInvalid
import com.model.base.utils.requestEncrypted

class ActiveRepository : ActiveApi, BasePresenter<ActiveListener>() {

    /** 百元活动信息缓存，由 [loadCashOutHundred] 更新 */
    private var hundredInfoCache: HundredInfoBean? = null

    override val hundredInfo: HundredInfoBean?
        get() = hundredInfoCache

    override fun loadHundredInfo() {
        // Sends an empty parameter map with the extra true flag and ignores the reply. The
        // with(ApiUrls) block is needed because buildBaseUrl is an extension declared inside that
        // object.
        requestEncrypted(with(ApiUrls) { adCount.buildBaseUrl() }, LinkedHashMap(), true) {
            // 不处理 ad_count 接口的返回结果
        }
    }

    override fun loadCashOutHundred() {
        requestEncrypted(with(ApiUrls) { cashoutHundred.buildBaseUrl() }, LinkedHashMap()) { buffer ->
            var baseBean: BaseBean<CashOutHundredBean>? = null
            // A blank body or a parse exception leaves baseBean null, so the validity check below
            // receives null.
            try {
                val json = buffer.bufferToString()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<CashOutHundredBean>>() {}.type
                    baseBean = Gson().fromJson(json, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isResponseInvalid(baseBean)) {
                // A valid response without data ends the callback without notifying any listener.
                val data = baseBean?.data ?: return@requestEncrypted
                notifyListener {
                    it.onCashOutLoaded(data)
                    // 同时更新百元活动缓存数据
                    hundredInfoCache = data.activity_info
                    // Each listener receives the activity info just cached, then the bullet chats
                    // and sign-in list from the same response.
                    it.onHundredInfoLoaded(hundredInfoCache)
                    it.onBulletChatsLoaded(data.bullet_chats)
                    it.onSignInListLoaded(data.signin_list)
                }
            } else {
                // When nothing was parsed, the code falls back to 0 and the message is null.
                val code = baseBean?.code ?: 0
                notifyListener { it.onCashOutError(code, baseBean?.msg) }
            }
        }
    }

    override fun loadDrawList() {
        requestEncrypted(with(ApiUrls) { drawList.buildBaseUrl() }, LinkedHashMap()) { buffer ->
            var baseBean: BaseBean<DrawListBean>? = null
            try {
                val json = buffer.bufferToString()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<DrawListBean>>() {}.type
                    baseBean = Gson().fromJson(json, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isResponseInvalid(baseBean)) {
                val data = baseBean?.data ?: return@requestEncrypted
                notifyListener { it.onDrawListLoaded(data) }
            } else {
                val code = baseBean?.code ?: 0
                notifyListener { it.onDrawListError(code, baseBean?.msg) }
            }
        }
    }

    override fun drawLottery() {
        val params = LinkedHashMap<String, Any>()
        // chance_plan is read from AppConfigSource on every draw, so a changed plan applies to the
        // next request.
        params["chance_plan"] = BaseModelFactory.getInstance().createInstance<AppConfigSource>(AppConfigSource::class.java).chancePlan
        requestEncrypted(with(ApiUrls) { awardDraw.buildBaseUrl() }, params, true) { buffer ->
            var baseBean: BaseBean<DrawResultBean>? = null
            try {
                val json = buffer.bufferToString()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<DrawResultBean>>() {}.type
                    baseBean = Gson().fromJson(json, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isResponseInvalid(baseBean)) {
                val data = baseBean?.data ?: return@requestEncrypted
                notifyListener { it.onDrawResultLoaded(data) }
            } else {
                val code = baseBean?.code ?: 0
                notifyListener { it.onDrawResultError(code, baseBean?.msg) }
            }
        }
    }

    override fun isLotteryToday(): Boolean {
        // The key ends with today's formatted date, so each day gets its own key and a flag from
        // an earlier day is never read.
        val key = "lottery_date${DateUtils.formatDate(System.currentTimeMillis())}"
        return MmkvStore.getBoolean(key, false)
    }

    /**
     * Writes true under the same dated key that isLotteryToday reads, so the prefix and date
     * format must stay identical in both methods.
     */
    override fun markLotteryToday() {
        val key = "lottery_date${DateUtils.formatDate(System.currentTimeMillis())}"
        MmkvStore.putBoolean(key, true)
    }

    /**
     * Uses the same dated-key scheme as the lottery flag, but with its own prefix so the two flags
     * stay independent.
     */
    override fun isHundredToday(): Boolean {
        val key = "hundred_date${DateUtils.formatDate(System.currentTimeMillis())}"
        return MmkvStore.getBoolean(key, false)
    }

    override fun markHundredToday() {
        val key = "hundred_date${DateUtils.formatDate(System.currentTimeMillis())}"
        MmkvStore.putBoolean(key, true)
    }

    /**
     * Only forwards the event and stores nothing, so a listener registered afterwards never sees
     * it.
     */
    override fun notifyReward(source: RewardType, rewarded: Boolean) {
        notifyListener { it.onRewardChanged(source, rewarded) }
    }

    companion object
}
