package com.alvaza.app.idiom.main.setting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.ZalneRix.UnityIdiom.databinding.ActivityLargeboardWebviewBinding
import com.model.base.base.BaseActivity

/**
 * A web page with a title bar: the policy pages, the bridge's pages and the earning rules.
 */
class WebViewActivity : BaseActivity<ActivityLargeboardWebviewBinding>() {

    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityLargeboardWebviewBinding =
        ActivityLargeboardWebviewBinding.inflate(layoutInflater)

    override fun init() {
        viewBinding.webTitle.setTitle(intent.getStringExtra(EXTRA_TITLE))
        intent.getStringExtra(EXTRA_URL)?.let { viewBinding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
