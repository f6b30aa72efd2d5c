/*
 * Receives results sent back by the WeChat SDK, forwards them to the module's auth presenter and
 * then closes itself. The presenter is created through WechatModule in onCreate and supplies the
 * IWXAPI; handleIntent on that API reads the intent and calls back into onResp, and onNewIntent
 * repeats this for intents delivered to a running instance.
 */
package com.alvaza.module.wechat.ui.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alvaza.module.wechat.core.WechatModule;
import com.alvaza.module.wechat.core.pay.WeChatAuthPresenter;
import com.alvaza.module.wechat.core.pay.WeChatAuthView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 类或接口的作用： 微信回调界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private WeChatAuthPresenter payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        payManager = (WeChatAuthPresenter) WechatModule.getModuleInstance().createInstance(WeChatAuthView.class, WeChatAuthPresenter.class);
        wxApi = payManager.getApi();
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads do not see the
        // one the activity was first started with.
        setIntent(intent);
        if (this.wxApi != null) {
            this.wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (payManager != null) {
            if (baseResp.transaction != null) {
                // 带 transaction 的回调按 null 传递
                baseResp = null;
            }
            payManager.onAuthResponse(baseResp);
        }
        // finish runs for every response, even when no presenter exists, so the screen does not
        // stay open after a callback.
        finish();
    }
}
