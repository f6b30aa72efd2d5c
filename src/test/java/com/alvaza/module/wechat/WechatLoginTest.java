package com.alvaza.module.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.alvaza.config.ServerConfig;
import com.alvaza.module.wechat.ui.wx.WXPayEntryActivity;
import com.alvaza.module.wechat.ui.wx.WechatLoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ziwhet.siw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.lib.utils.MmkvStore;
import com.model.base.utils.ApiUtils;
import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private final List<Boolean> results = new ArrayList<>();
    private Application app;
    private Dialog dialog;

    @Before
    public void setUp() {
        app = TestEnv.app();
        TestEnv.backend();
        WechatConfig.INSTANCE.init(app, "wx_app", "wx_secret",
                "http://" + ServerConfig.getServerHost() + "/api/v2/idiom_group/wechat_bind/com.ziwhet.siw");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        WechatLoginDialog.show(activity, true, "test", ok -> { results.add(ok); return kotlin.Unit.INSTANCE; });
        dialog = ShadowDialog.getLatestDialog();
    }

    /** What WeChat answers: the SDK's response handed to the callback activity's handler. */
    private void answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void authCodeEndsInBindWithOpenIdSaved() throws Exception {
        dialog.findViewById(R.id.tv_login_wx).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        answer(BaseResp.ErrCode.ERR_OK, "auth-code-1");
        TestEnv.idleUntil(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        assertFalse(dialog.isShowing());
        assertTrue(ApiUtils.isWechatBind());
        assertFalse(WechatConfig.INSTANCE.getOpenId().isEmpty());
    }

    @Test
    public void refusedOrCancelledAuthReportsFailureAndKeepsTheDialog() {
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
        assertEquals(2, TestEnv.events().stream().filter(e -> e.contains("fail")).count());
        assertEquals("", MmkvStore.getString("wechat_open_id"));
    }

    @Test
    public void untickedAgreementOrMissingWechatStopsBeforeAuth() {
        dialog.findViewById(R.id.lin_sever_icon).performClick();
        dialog.findViewById(R.id.tv_login_wx).performClick();
        assertEquals(app.getString(R.string.plase_agree), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.lin_sever_icon).performClick();
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        dialog.findViewById(R.id.tv_login_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
