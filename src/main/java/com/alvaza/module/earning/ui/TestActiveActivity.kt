/*
 * Debug screen with two kinds of button. Some post fixed event strings on the app-wide EventBus
 * for other modules to react to. One sends an encrypted request to the cleanData endpoint and
 * toasts the outcome. The request callback parses the raw body as a generic BaseBean and picks the
 * toast text from its code and msg.
 */
package com.alvaza.module.earning.ui

import android.view.LayoutInflater
import app.lib.utils.EventBus
import app.lib.utils.ToastUtils
import app.lib.utils.getString2
import com.alvaza.module.earning.core.ApiUrls
import com.alvaza.module.earningActivity.R
import com.alvaza.module.earningActivity.databinding.ActivityTestActiveBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.base.BaseActivity
import com.model.base.bean.BaseBean
import com.model.base.utils.bufferToString
import com.model.base.utils.requestEncrypted

class TestActiveActivity : BaseActivity<ActivityTestActiveBinding>() {

    override fun initViewBinding(inflater: LayoutInflater) = ActivityTestActiveBinding.inflate(inflater)

    override fun init() {
        viewBinding.rain.setOnClickListener {
            EventBus.post("event_type_open_red_packet_rain")
        }
        viewBinding.shake.setOnClickListener {
            EventBus.post("event_type_open_shake")
        }
        viewBinding.turntable.setOnClickListener {
            EventBus.post("event_type_open_lottery")
        }
        viewBinding.hundred.setOnClickListener {
            EventBus.post("event_type_open_hundred")
        }
        viewBinding.clear.setOnClickListener {
            // cleanData and buildBaseUrl are resolved inside the ApiUrls scope to form the full
            // address, and the request carries an empty parameter map.
            val url = with(ApiUrls) { cleanData.buildBaseUrl() }
            requestEncrypted(url, LinkedHashMap()) {
                // Stays null when the body is empty or cannot be parsed, which the text choice
                // below treats as a network failure.
                var bytesResponse: BaseBean<*>? = null
                try {
                    val body = it.bufferToString()
                    if (body.isNotEmpty()) {
                        val type = object : TypeToken<BaseBean<*>>() {}.type
                        bytesResponse = Gson().fromJson<BaseBean<*>>(body, type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Code 1 shows a fixed success message. Any other code shows the server's msg, or
                // the network-exception string when msg is null.
                val text = when {
                    bytesResponse != null && bytesResponse!!.code == 1  ->  "清除成功，退出App再试"
                    bytesResponse != null -> bytesResponse!!.msg ?: getString2(R.string.red_packet_rain_network_exception_hint)
                    else -> getString2(R.string.red_packet_rain_network_exception_hint)
                }
                ToastUtils.showToast(text)
            }

        }
    }

    private fun developing() {
        ToastUtils.showToast("未开发,请稍后")
    }
}
