/*
 * Fetches the user's strength from two endpoints and parses each JSON reply with Gson into a
 * BaseBean wrapper. The result goes into one shared strength counter, and PowerListener
 * subscribers are told. Both loaders follow the same path: an empty or unparsable reply becomes
 * null, ApiUtils.handleResult gates the success block, and listeners then get onStateChanged from
 * hasMinimumStrength before the data callback. isStrengthFull and hasMinimumStrength read
 * whichever load finished last.
 */
package com.alvaza.answer.core.ranking

import android.util.Log
import cm.lib.core.im.BasePresenter
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.api.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestAsync

class PhysicalPowerManager : BasePresenter<PowerListener>(), PhysicalPowerPresenter {

    fun loadStrength(isSub: Int?) {
        // Null is sent as 0, so the request always carries is_sub; loadStrengthNotSubscribed
        // passes 0 and loadStrengthSubscribed passes 1.
        val params = mapOf("is_sub" to (isSub ?: 0).toString())

        requestAsync(
            ApiUrls.fullUrl(ApiUrls.strengthPath()), params, false, true
        ) {
            val bean = try {
                val string = ApiUtils.bufferToString(it)
                // An empty body counts as a missing reply and is never handed to Gson.
                if (string.isEmpty()) {
                    null
                } else {
                    val type =
                        object : TypeToken<BaseBean<StrengthBean>>() {}.type
                    Gson().fromJson<BaseBean<StrengthBean>>(string, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            ApiUtils.handleResult(bean, "") {
                // Strength is stored before notifying, so hasMinimumStrength in the callback below
                // sees the new value.
                strength = bean?.data?.cur_strength!!

                notifyListener {
                    it.onStateChanged(hasMinimumStrength())
                    it.onStrengthUpdated(bean.data!!)
                }
            }
        }
    }

    override fun loadStrengthNotSubscribed() {
        loadStrength(0)
    }

    override fun loadStrengthSubscribed() {
        loadStrength(1)
    }

    /**
     * Starts at 0, so both threshold checks return false until a load succeeds.
     */
    private var strength = 0

    override fun isStrengthFull(): Boolean {
        // For example, a strength of 20 or above counts as full, while 19 does not.
        return strength >= 20
    }


    override fun hasMinimumStrength(): Boolean {
        // A strength of 5 passes and 4 fails; this is the flag sent through onStateChanged.
        return strength >= 5
    }

    override fun loadPhysicalPower() {

        requestAsync(
            ApiUrls.fullUrl(ApiUrls.physicalPowerPath()), emptyMap(), false, true
        ) {
            val bean = try {
                val string = ApiUtils.bufferToString(it)
                if (string.isEmpty()) {
                    null
                } else {
                    val type =
                        object : TypeToken<BaseBean<PhysicalBean>>() {}.type
                    Gson().fromJson<BaseBean<PhysicalBean>>(string, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            Log.d("requestData", "getPhysicalPower: ${bean}")
            ApiUtils.handleResult(bean, "") {
                // Overwrites the same counter as loadStrength, but reads physicalStrength instead
                // of cur_strength.
                strength = bean?.data?.physicalStrength!!

                notifyListener {
                    it.onStateChanged(hasMinimumStrength())
                    it.onPhysicalUpdated(bean.data!!)
                }
            }
        }
    }
}
