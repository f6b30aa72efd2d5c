package com.alvaza.module.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.alvaza.module.wechat.ui.wx.WechatLoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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
        TestEnv.wechat(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before show, so the dialog inflates with the app theme.
        activity.setTheme(R.style.AppTheme);
        // The callback is a Kotlin function type, so from Java it must return Unit. Each result is
        // appended.
        WechatLoginDialog.show(activity, true, "test", ok -> { results.add(ok); return kotlin.Unit.INSTANCE; });
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void authCodeEndsInBindWithOpenIdSaved() throws Exception {
        dialog.findViewById(R.id.tv_login_wx).performClick();
        // The login tap opens an activity in the com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        TestEnv.wechatAnswers(BaseResp.ErrCode.ERR_OK, "auth-code-1");
        TestEnv.idleUntil(() -> !results.isEmpty());
        // There is exactly one callback, and it reports success.
        assertEquals(List.of(true), results);
        assertFalse(dialog.isShowing());
        assertTrue(ApiUtils.isWechatBind());
        assertFalse(WechatConfig.INSTANCE.getOpenId().isEmpty());
    }

    @Test
    public void refusedOrCancelledAuthReportsFailureAndKeepsTheDialog() {
        // Neither failure closes the dialog or calls back; each one logs an event containing
        // "fail".
        TestEnv.wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        TestEnv.wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
        assertEquals(2, TestEnv.events().stream().filter(e -> e.contains("fail")).count());
        // The open id stays unset after failed auth.
        assertEquals("", MmkvStore.getString("wechat_open_id"));
    }

    @Test
    public void untickedAgreementOrMissingWechatStopsBeforeAuth() {
        // The agreement starts ticked, so this tap unticks it; the tap further down ticks it
        // again.
        dialog.findViewById(R.id.lin_sever_icon).performClick();
        dialog.findViewById(R.id.tv_login_wx).performClick();
        assertEquals(app.getString(R.string.plase_agree), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.lin_sever_icon).performClick();
        // With the agreement ticked but the package gone, the tap stops at the not-installed
        // toast.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        dialog.findViewById(R.id.tv_login_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Neither blocked tap started an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
