/*
 * Reports an ad reward to the backend and forwards the outcome to registered
 * ReceiveAwardListeners. It builds a parameter map from AppConfigSource values, the caller's
 * arguments and fields of the given AdInfo, sends it encrypted, and parses the reply into
 * BaseBean<ReceiveAwardBean>. Each call also sends a second, independent request with the
 * installed-app and accessibility-app counts. That request's response is ignored, and it is sent
 * whatever happens to the reward request.
 */
package com.alvaza.module.earning.core.receiveaward

import cm.lib.core.im.BasePresenter
import cm.mediation.china.core.mediation.`in`.AdInfo
import com.alvaza.module.earning.bean.ReceiveAwardBean
import com.alvaza.module.earning.core.ApiUrls
import com.alvaza.module.earning.core.EarningModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource
import com.model.base.utils.ApiUtils
import app.lib.utils.AppInfoUtils
import com.model.base.utils.requestEncrypted

/**
 * Implementation of the reward reporting service.
 *
 * Builds the request parameters and submits them to the backend reward interface.
 * Also reports installed and accessibility app counts.
 */
class ReceiveAwardManager : BasePresenter<ReceiveAwardListener>(), ReceiveAwardApi {

  override fun startReceiveAward(
    source: String,
    type: Int,
    subtype: Int?,
    sourceId: Int?,
    extend: String?,
    adInfo: AdInfo
  ) {
    val requestParam = linkedMapOf<String, Any>()
    requestParam["plan_id"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getCash()
    requestParam["cash_out"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getCashOut()
    requestParam["type"] = type
    // Null subtype or sourceId leaves the key out of the request instead of sending a null value.
    subtype?.let { requestParam["subtype"] = it }
    sourceId?.let { requestParam["source_id"] = it }
    // Unlike subtype and sourceId, extend is always sent, as an empty string when null.
    requestParam["extend"] = extend ?: ""
    requestParam["answer_cash_layer"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getAnswerCashLayer()
    requestParam["task_layer"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getTaskLayer()
    requestParam["gold_cash_plan"] = BaseModelFactory.sInstance
      .createInstance(AppConfigSource::class.java).getGoldCashPlan()
    requestParam["idenfy_id"] = adInfo.planId
    // A null AdInfo source or title is sent as an empty string.
    requestParam["ad_ecpm"] = adInfo.source ?: ""
    requestParam["trans_id"] = adInfo.title ?: ""
    requestParam["ad_request_id"] = adInfo.description
    requestEncrypted(
      with(ApiUrls) { receiveAward.buildBaseUrl() },
      requestParam,
      true
    ) { data ->
      var response: BaseBean<ReceiveAwardBean>? = null
      try {
        val responseString = ApiUtils.bufferToString(data)
        if (responseString.isNotEmpty()) {
          val type = object : TypeToken<BaseBean<ReceiveAwardBean>>() {}.type
          response = Gson().fromJson(responseString, type)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // If the body is blank or cannot be parsed, response stays null, and listeners then get code
      // 0 and a null message.
      if (ApiUtils.isResponseInvalid(response)) {
        notifyListener { it.onAwardError(source, response?.code ?: 0, response?.msg) }
      } else {
        val awardData = response?.data
        // A valid response without data triggers neither callback.
        if (awardData != null) {
          notifyListener { it.onAwardReceived(source, awardData) }
        }
      }
    }
    // Report installed and accessibility app counts
    requestEncrypted(
      with(ApiUrls) { userExtendUrl.buildBaseUrl() },
      mapOf(
        "install_apps" to AppInfoUtils.getInstalledAppCount(
          EarningModule.application,
          false
        ),
        "accessibility_apps" to AppInfoUtils.getAccessibilityAppCount(
          EarningModule.application
        )
      )
    ) {}
  }
}
