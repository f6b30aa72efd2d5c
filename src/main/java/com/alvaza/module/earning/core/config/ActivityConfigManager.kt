/*
 * Fetches the earning activity config and keeps the red packet rain and shake remaining counts
 * from it, and records once-per-day "shown" flags in MmkvStore. requestConfig reads several values
 * from AppConfigSource, sends them in an encrypted request, and parses the reply into
 * BaseBean<ConfigDataBean>. It then reports the result to registered ConfigListeners through
 * notifyListener, as either onConfigError or onConfigLoaded. The source string is passed back
 * unchanged in both callbacks, so callers can tell their requests apart.
 */
package com.alvaza.module.earning.core.config

import cm.lib.core.im.BasePresenter
import app.lib.utils.DateUtils
import app.lib.utils.MmkvStore
import com.alvaza.module.earning.bean.ConfigDataBean
import com.alvaza.module.earning.core.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestEncrypted

/**
 * Implementation of activity configuration service.
 *
 * Fetches remaining counts from the config endpoint and provides
 * once-per-day tracking for red packet rain and shake activities.
 */
class ActivityConfigManager : BasePresenter<ConfigListener>(), ActivityConfig {

  companion object {}

  /**
   * Stays -1 until a valid response holds that activity's info; the same applies to
   * shakeSurplusNum.
   */
  override var redrainSurplusNum: Int = -1
    private set

  override var shakeSurplusNum: Int = -1
    private set

  override fun requestConfig(source: String) {
    val requestParam = linkedMapOf<String, Any>()
    requestParam["cash_out"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getCashOut()
    // The form is sent as a code, not a boolean: 2 when isCashOutForm() is true, otherwise 1.
    requestParam["cash_out_form"] =
      if (BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).isCashOutForm()) 2 else 1
    requestParam["chance_plan"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getChancePlan()
    requestParam["next_ad_layer"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getNextAdLayer()
    requestParam["gold_cash_number"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getGoldCashNumber()
    requestEncrypted(
      with(ApiUrls) { configData.buildBaseUrl() },
      requestParam
    ) { data ->
      var response: BaseBean<ConfigDataBean>? = null
      try {
        val responseString = ApiUtils.bufferToString(data)
        // A blank body or a parse exception leaves response null, and the error call below then
        // falls back to code 0 and a null message.
        if (responseString.isNotEmpty()) {
          val type = object : TypeToken<BaseBean<ConfigDataBean>>() {}.type
          response = Gson().fromJson(responseString, type)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      if (ApiUtils.isResponseInvalid(response)) {
        notifyListener { it.onConfigError(source, response?.code ?: 0, response?.msg) }
      } else {
        // A response judged valid but with null data notifies no listener at all.
        val config = response?.data
        if (config != null) {
          notifyListener {
            // Update remaining activity counts
            config.activity_info?.redrain?.let { redrain ->
              redrainSurplusNum = redrain.surplus_num
            }
            config.activity_info?.shake?.let { shake ->
              shakeSurplusNum = shake.surplus_num
            }
            // The counts are assigned before this call, so listeners reading them inside
            // onConfigLoaded see the new values.
            it.onConfigLoaded(source, config)
          }
        }
      }
    }
  }

  /**
   * The key is the prefix plus the formatted current time, so a flag holds only while
   * DateUtils.formatDate returns the same string and then reads false again.
   */
  override fun hasRedPacketRainShown(): Boolean {
    return MmkvStore.getBoolean(
      "red_packet_rain_data" + DateUtils.formatDate(System.currentTimeMillis()), false
    )
  }

  override fun markRedPacketRainShown() {
    MmkvStore.putBoolean(
      "red_packet_rain_data" + DateUtils.formatDate(System.currentTimeMillis()), true
    )
  }

  override fun hasShakeShown(): Boolean {
    return MmkvStore.getBoolean(
      "shake_data" + DateUtils.formatDate(System.currentTimeMillis()), false
    )
  }

  override fun markShakeShown() {
    MmkvStore.putBoolean(
      "shake_data" + DateUtils.formatDate(System.currentTimeMillis()), true
    )
  }
}
