package com.alvaza.app.idiom.main.setting

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.lib.utils.AppInfoUtils
import app.lib.utils.ToastUtils
import com.ZalneRix.UnityIdiom.databinding.ActivityAccountBinding
import com.alvaza.app.idiom.bean.account.LogoutViewModel
import com.alvaza.app.idiom.dialog.LogoutDialog
import com.alvaza.app.idiom.dialog.LogoutHintDialog
import com.model.base.base.BaseActivity

/**
 * 账号: the version, and closing the account (confirm, server logout, then the done hint).
 */
class AccountActivity : BaseActivity<ActivityAccountBinding>() {
    private var logoutDialog: LogoutDialog? = null
    private lateinit var logoutViewModel: LogoutViewModel

    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityAccountBinding =
        ActivityAccountBinding.inflate(layoutInflater)

    override fun init() {
        viewBinding.tvVersion.text = "v" + AppInfoUtils.getVersionName(this)
        logoutViewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)
        // The result is delivered only while this screen is at least started; one arriving in the
        // background waits until the screen returns.
        logoutViewModel.logoutResult.observe(this) { success ->
            logoutDialog?.dismiss()
            if (success) {
                LogoutHintDialog(this).show()
            } else {
                ToastUtils.show("注销失败，请稍后再试")
            }
        }
        viewBinding.tvLogout.setOnClickListener {
            logoutDialog = LogoutDialog(this).apply { show() }
        }
    }

    /**
     * The result of this server logout comes back through the observer set in init.
     */
    fun requestUnSubscribe() {
        logoutViewModel.logout()
    }
}
