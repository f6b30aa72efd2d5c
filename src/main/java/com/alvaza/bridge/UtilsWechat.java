/*
 * Shows a WeChat login dialog on the main thread and forwards a successful result to a listener.
 * auth may be called from any thread because it posts the work through a main-looper Handler.
 */
package com.alvaza.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.module.wechat.ui.wx.WechatLoginDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UtilsWechat {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void auth(Activity activity, final String request, final IWeChatListener listener) {

        mHandler.post(() -> {
            WechatLoginDialog.show(activity, true, request, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean state) {
                    // A false state or a null listener is dropped without any callback, so this
                    // listener never hears about failures.
                    if (listener != null && state) {
                        listener.onBindSuccess();
                    }
                    return null;
                }
            });
        });
    }

}
