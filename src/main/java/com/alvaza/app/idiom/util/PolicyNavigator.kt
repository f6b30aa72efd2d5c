/*
 * Opens the user agreement or the privacy policy in WebViewActivity, passing a page address and a
 * fixed Chinese title.
 */
package com.alvaza.app.idiom.util

import android.content.Context
import android.text.TextUtils
import com.alvaza.app.idiom.main.setting.WebViewActivity

object PolicyNavigator {

    // 跳转到用户服务协议页面
    fun openUserAgreement(context: Context) {
        // The bundled asset page is chosen only when the remote address is empty. The remote
        // address here is a non-empty literal, so the remote page is the one opened.
        val url = if (TextUtils.isEmpty("http://h5.app.example/h5/User/use.html")) "file:///android_asset/use.html" else "http://h5.app.example/h5/User/use.html"
        val title = "用户协议"
        WebViewActivity.start(context, url, title)
    }

    // 跳转到隐私政策页面
    fun openPrivacyPolicy(context: Context) {
        val url = if (TextUtils.isEmpty("http://h5.app.example/h5/Privacy/privacy.html")) "file:///android_asset/privacy.html" else "http://h5.app.example/h5/Privacy/privacy.html"
        val title = "隐私政策"
        WebViewActivity.start(context, url, title)
    }
}
