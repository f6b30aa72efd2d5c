/*
 * Shows a login dialog that runs WeChat authorization and reports the final result to the caller's
 * callback. init registers two listeners on module instances, then wires up the login button, the
 * agreement toggle and the close icon, and adds a back-key handler when allowed. A login click
 * must pass the agreement check and the optional cheat check before startAuth runs. payListener's
 * onAuthCode passes the code to requestAccessToken, and bindListener then calls mCallback with
 * true or false and dismisses. Show, click, success, failure and close events are all sent to
 * WxLoginTracker tagged with from.
 */
package com.alvaza.module.wechat.ui.wx

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import app.lib.utils.ResourceUtils
import app.lib.utils.ToastUtils
import app.lib.utils.ViewUtils
import com.alvaza.module.wechat.R
import com.alvaza.module.wechat.log.WxLoginTracker
import com.alvaza.module.wechat.core.WechatModule
import com.alvaza.module.wechat.core.bean.AuthCode
import com.alvaza.module.wechat.core.bind.BindApi
import com.alvaza.module.wechat.core.bind.BindView
import com.alvaza.module.wechat.core.pay.AuthCallback
import com.alvaza.module.wechat.core.pay.WeChatAuthView
import com.alvaza.module.wechat.databinding.DialogWechatLoginBinding
import com.model.base.base.BaseDialog
import com.model.base.config.AppConfigSource
import com.model.base.factory.BaseModelFactory
import com.model.base.utils.ApiUtils

/**
 * canBack decides whether the close icon and back-key handler are installed; callback gets true
 * after a bind succeeds and false after a server failure, but authorization errors never reach it.
 */
class WechatLoginDialog(activity: Activity, canBack: Boolean = false, val from: String, callback: (Boolean) -> Unit) : BaseDialog<DialogWechatLoginBinding>(activity) {

    var activity: Activity = activity
    var bAgreeServer = false
    var canBack: Boolean = canBack
    var callback: (Boolean) -> Unit = callback
    /**
     * The listeners call mCallback and init reads mCanBack; both are copied once at construction.
     */
    var mCallback: (Boolean) -> Unit = callback
    var mContext: Activity = activity
    var mCanBack: Boolean = canBack

    override fun getViewBinding(inflater: LayoutInflater): DialogWechatLoginBinding {
        return DialogWechatLoginBinding.inflate(inflater)
    }

    override fun init() {
        setCanceledOnTouchOutside(false)
        WxLoginTracker.reportShow(from);
        // The toggle starts in the agreed state every time the dialog opens, and updateUI draws
        // the matching icon.
        bAgreeServer = true
        updateUI()
        // Both listeners go onto instances from WechatModule, which can outlive this dialog.
        // dismiss() removes them, so every exit path must go through dismiss(). Otherwise stale
        // dialogs would keep receiving login results.
        WechatModule.moduleInstance.createInstance(BindApi::class.java).addListener(bindListener)
        WechatModule.moduleInstance.createInstance(WeChatAuthView::class.java).addListener(payListener)
        viewBinding.tvLoginWx.setOnClickListener {
            WxLoginTracker.reportClick(from);
            if (!bAgreeServer) {
                ToastUtils.show(ResourceUtils.getString(R.string.plase_agree))
                return@setOnClickListener
            }
            // Block login on devices flagged for cheating when the check is enabled
            if (ApiUtils.isCheatCheckEnabled()) {
                // The config source is only queried when the cheat check is enabled.
                if (BaseModelFactory.sInstance.createInstance(AppConfigSource::class.java).isDeviceCheating()) {
                    ToastUtils.show("设备存在作弊异常，已封禁")
                    return@setOnClickListener
                }
            }
            // startAuth returns no result here; the outcome arrives later through payListener.
            WechatModule.moduleInstance.createInstance(WeChatAuthView::class.java).startAuth()
        }
        viewBinding.linSeverIcon.setOnClickListener {
            bAgreeServer = !bAgreeServer
            updateUI()
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        if (mCanBack){
            ViewUtils.show(viewBinding.ivClose)
            // Returning false leaves the key event unconsumed. Because show() makes the dialog
            // non-cancelable, this handler is the only way the back key can close it.
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                false
            }
        }
    }

    /**
     * Call this after every change to bAgreeServer so the icon stays in step with the flag.
     */
    private fun updateUI() {
        if (bAgreeServer) {
            viewBinding.ivSeverIcon.setBackgroundResource(R.drawable.but_tongyixieyi_x)
        } else {
            viewBinding.ivSeverIcon.setBackgroundResource(R.drawable.but_tongyixieyi_w)
        }
    }


    override fun dismiss() {
        // The dialog is hidden first and the listeners removed after. reportClose fires on every
        // dismiss, including the success and failure paths.
        super.dismiss()
        WechatModule.moduleInstance.createInstance(BindApi::class.java).removeListener(bindListener)
        WechatModule.moduleInstance.createInstance(WeChatAuthView::class.java).removeListener(payListener)
        WxLoginTracker.reportClose(from);
    }



    private val bindListener: BindView = object : BindView {
        override fun showState(state: Int) {
            super.showState(state)
            // Any state value counts as success. The callback runs before dismiss removes this
            // listener.
            mCallback(true)
            WxLoginTracker.reportSuccess(from);
            dismiss()
        }

        override fun showStateMessage(state: Int, message: String?) {
            super.showStateMessage(state, message)
            // If message is null, a fixed fallback text is reported instead.
            WxLoginTracker.reportFail(from,message?:"服务器信息为null");
            mCallback(false)
            dismiss()
        }
    }

    private val payListener: AuthCallback = object : AuthCallback {
        // Authorization errors only reach the tracker: mCallback is not called and the dialog
        // stays open so the user can retry. A missing client and unknown errors also show a toast.
        override fun onAuthError(errorCode: Int) {
            if (errorCode == AuthCode.ERR_USER_CANCEL.value) {
                WxLoginTracker.reportFail(from,"用户取消登录");
            } else if (errorCode == AuthCode.ERR_AUTH_DENIED.value) {
                WxLoginTracker.reportFail(from,"用户拒绝授权");
            } else if (errorCode == AuthCode.ERR_UNINSTALL.value) {
                WxLoginTracker.reportFail(from,"未安装微信客户端");
                ToastUtils.showToast("您还未安装微信客户端")
            } else {
                WxLoginTracker.reportFail(from,"未知异常");
                ToastUtils.showToast("获取授权失败，请重新再试")
            }
        }

        override fun onAuthCode(authCode: String) {
            // This is the second step, exchanging the code for a token; its result comes back
            // through bindListener.
            WechatModule.moduleInstance
                .createInstance(WeChatAuthView::class.java)
                .requestAccessToken(authCode)
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, canBack: Boolean, from: String, callback: (Boolean) -> Unit) {
            val dialog = WechatLoginDialog(activity,canBack, from, callback)
            // With cancel and outside-touch disabled, the dialog ends only through the close icon,
            // the back handler when canBack is set, or a bind result.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show(true, false)
        }
    }
}
