package cm.mediation.china.platform

import app.lib.utils.MmkvStore
import cm.lib.ModuleRegistry
import cm.lib.core.contract.TaskRunner
import cm.logic.utils.ShumengHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object ShumengManager {
    private const val PREF_KEY_SM_DATA = "mediation_sm_data"

    /**
     * 带采样率的初始化方法。
     * @param sampleRate 采样率 (0.0 ~ 1.0)，例如 0.5 表示 50% 的概率执行
     */
    @JvmStatic
    fun initWithSampling(sampleRate: Float) {
        // Math.random() is in [0, 1), so a rate of 0.5 skips about half the calls; 1.0 or more
        // always runs, 0 or less never runs.
        if (Math.random() > sampleRate) {
            return
        }
        // The fetch and store run on a pool thread, only for calls that pass the sampling check.
        ModuleRegistry.getInstance().createInstance(TaskRunner::class.java).runInBackground {
            saveShumengData()
        }
    }

    /**
     * 判断已保存的设备类型是否不为 1。
     * @return device_type 不为 1、数据缺失或解析失败时返回 true，否则返回 false
     */
    @JvmStatic
    fun isOtherDeviceType(): Boolean {
        return try {
            val smData = MmkvStore.getString(PREF_KEY_SM_DATA)
            // No saved data, malformed JSON or a missing "device_type" key all count as "other",
            // so only a stored value of exactly 1 returns false.
            if (!smData.isNullOrEmpty()) {
                val jsonObject = JSONObject(smData)
                val deviceType = jsonObject.getInt("device_type")
                deviceType != 1
            } else {
                // 未获取到数据时返回 true
                true
            }
        } catch (e: Exception) {
            // 解析出错也返回 true
            true
        }
    }

    private fun saveShumengData() {
        val smData = ShumengHelper.fetchData("shumeng_ad")
        MmkvStore.putString(PREF_KEY_SM_DATA, smData)
    }
}
