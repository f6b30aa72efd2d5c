package com.alvaza.app.idiom.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.alvaza.module.earningActivity.databinding.EarningActivityWebviewBinding
import com.model.base.base.BaseActivity

/**
 * The app's web screen: a page under a title bar (policy links, the game's pages, activity rules).
 */
class WebViewActivity : BaseActivity<EarningActivityWebviewBinding>() {
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(layoutInflater: LayoutInflater) =
        EarningActivityWebviewBinding.inflate(layoutInflater)

    override fun init() {
        viewBinding.webTitle.binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        viewBinding.webTitle.binding.ivClose.setOnClickListener { finish() }
        viewBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
