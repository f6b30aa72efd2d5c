package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.lib.utils.MmkvStore
import app.lib.utils.ToastUtils
import cm.lib.view.CMDialog
import com.alvaza.app.idiom.ApiUrls
import com.alvaza.app.idiom.bean.AuthResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.bufferToString
import com.model.base.utils.requestEncrypted
import com.ziwhet.siw.R

/**
 * 实名认证: name and id number go to the server; once it says they match, the user counts as
 * authorized and next runs.
 */
class AuthDialog(private val activity: Activity, private val next: () -> Unit) : CMDialog(activity) {

    init {
        setContentView(R.layout.dialog_auth)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            val name = findViewById<EditText>(R.id.edt_name).text.toString().trim()
            val idCard = findViewById<EditText>(R.id.edt_id_card).text.toString().trim()
            requestEncrypted(
                ApiUrls.buildFullUrl(ApiUrls.realnameAuthKey),
                mapOf("realname" to name, "idcard" to idCard)
            ) { response ->
                val result = try {
                    Gson().fromJson<BaseBean<AuthResult>>(
                        response.bufferToString(), object : TypeToken<BaseBean<AuthResult>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                activity.runOnUiThread { onResult(result?.data) }
            }
        }
    }

    private fun onResult(result: AuthResult?) {
        if (result?.result?.isok == true) {
            MmkvStore.putBoolean(AUTHORIZED_KEY, true)
            dismiss()
            next()
        } else {
            ToastUtils.show(result?.reason ?: "认证失败")
        }
    }

    companion object {
        private const val AUTHORIZED_KEY = "is_real_name_authorized"

        fun isAuthorized(): Boolean = MmkvStore.getBoolean(AUTHORIZED_KEY, false)
    }
}
