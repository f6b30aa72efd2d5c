/*
 * Shows a full-screen, non-cancelable countdown until an unban, with the device id, and optionally
 * a button that opens a QQ group. Each timer tick lowers timerMilliSeconds by one and redraws it,
 * and when it reaches zero the dialog closes itself. The confirm button cancels the timer and
 * dismisses early. If opening the group fails, the group number is copied to the clipboard
 * instead.
 */
package com.alvaza.app.idiom.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cm.lib.ModuleRegistry
import cm.lib.core.contract.RepeatingTimer
import app.lib.utils.DeviceIdUtils
import app.lib.utils.ViewUtils
import com.ZalneRix.UnityIdiom.databinding.DialogForceExitTimerBinding
import com.hook.toast.compat.ToastHook
import com.alvaza.app.idiom.core.AppCore
import com.alvaza.app.idiom.core.adanalysis.AdTracker
import com.alvaza.app.idiom.util.TimeFormatUtil
import com.model.base.base.BaseDialog
import com.model.base.factory.BaseModelFactory
import com.model.base.config.AppConfigSource

/**
 * 封禁解封倒计时弹窗
 */
class ForceExitTimerDialog(val activity: Activity, var timerMilliSeconds: Long) :
    BaseDialog<DialogForceExitTimerBinding>(activity) {
    /**
     * Held only so the confirm button can cancel the timer that init starts.
     */
    private var mTimer: RepeatingTimer? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogForceExitTimerBinding {
        return DialogForceExitTimerBinding.inflate(inflater)
    }

    override fun init() {
        val decorView = window?.decorView
        if (decorView != null) {
            // Hides the navigation and status bars while the dialog's window is shown.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Each time this dialog is built, AdTracker's state is reset.
        AppCore.getInstance().createInstance(AdTracker::class.java).reset()

        val binding = viewBinding
        binding.tvDeviceId.text =
            "设备id: " + DeviceIdUtils.getDeviceId(ModuleRegistry.getContext())
        binding.tvSure.setOnClickListener {
            if (mTimer != null) {
                mTimer?.cancel()
            }
            dismiss()
        }
        // The tips row is shown only when the config reports a QQ account.
        ViewUtils.setShown(
            binding.llTips,
            BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java)
                .hasQqAccount()
        )

        // Config values are read at click time, not cached when the dialog is created.
        binding.ivAdd.setOnClickListener {
            val qqId =
                BaseModelFactory.sInstance
                    .createInstance(AppConfigSource::class.java)
                    .qqId
            val qqKey =
                BaseModelFactory.sInstance
                    .createInstance(AppConfigSource::class.java)
                    .qqKey
            joinQQGroup(qqId, qqKey)
        }

        val repeatingTimer = ModuleRegistry.getInstance()
            .createInstance(RepeatingTimer::class.java)
        // Each tick lowers the counter by exactly one. Starting from 3, the first three ticks show
        // 2, 1 and 0, and the fourth tick sees 0, cancels the timer and dismisses. A starting
        // value of 0 or less closes the dialog on the first tick.
        repeatingTimer.start(1000, 1000) { timer ->
            if (timerMilliSeconds > 0) {
                timerMilliSeconds -= 1
                binding.tvTimer.text = "距离解封:" + TimeFormatUtil.format(timerMilliSeconds)
            } else {
                repeatingTimer.cancel()
                dismiss()
            }
        }

        mTimer = repeatingTimer
    }

    //跳转至QQ群，失败时复制群号
    fun joinQQGroup(qq: String, key: String) {
        val intent = Intent()
        // The group key is appended unencoded as the last query value inside the already-encoded
        // url parameter.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            copyStr(qq)
            ToastHook.show(Toast.makeText(activity, "跳转失败，QQ群号已复制", Toast.LENGTH_LONG))
        }
    }

    //复制到剪切板
    private fun copyStr(copyStr: String): Boolean {
        return try {
            val cmb =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipboardManager = cmb
            // The copied text is also used as the clip label. Any failure returns false rather
            // than throwing.
            val clipData = ClipData.newPlainText(copyStr, copyStr)
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e: Exception) {
            false
        }
    }
}
