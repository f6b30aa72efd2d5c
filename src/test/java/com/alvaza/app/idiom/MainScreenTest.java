package com.alvaza.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lib.utils.MmkvStore;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.mediation.in.AdController;
import com.alvaza.app.idiom.main.setting.AccountActivity;
import com.alvaza.app.idiom.main.setting.WebViewActivity;
import com.ziwhet.siw.R;
import com.ziwhet.siw.backend.BackendStandIn;
import support.TestEnv;

/** The main screen's side screens (account, web page) and the ad analysis tracker. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestEnv.app();
        TestEnv.backend();
    }

    @Test
    public void logoutConfirmedCallsTheServerAndShowsTheHint() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_succeed) != null);
        assertNotNull(BackendStandIn.lastRequest("logout"));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(true, hint.isShowing());
    }

    @Test
    public void policyLinkOpensTheWebScreenWithItsTitle() {
        SpannableString policy = PermissionDialogHelper.getPolicyDialogContent();
        int at = policy.toString().indexOf("《用户协议》");
        policy.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(new TextView(app));

        WebViewActivity web = TestEnv.opened(WebViewActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_center_title)).getText().toString());
    }

    @Test
    public void rewardedAdShownIsCountedAndReportedToAdShowData() throws Exception {
        // the tracker was started by HApplication
        Activity activity = TestEnv.mediation(app);
        AdController controller = MediationManager.getInstance().createInstance(AdController.class);

        controller.loadAd("page_ad_reward", "button_click");
        TestEnv.idleUntil(() -> "loaded".equals(action()));
        controller.show(activity, "page_ad_reward", "button_click");
        TestEnv.idleUntil(() -> !"loaded".equals(action()));

        assertTrue(MmkvStore.getInt("rewarded_video_impression_count", 0) > 0);
        assertTrue(BackendStandIn.lastRequest("ad_show_data").optString("idenfy_id").startsWith("tt_reward_1"));
    }

    private static String action() {
        ShadowLooper.idleMainLooper();
        JSONObject request = BackendStandIn.lastRequest("ad_show_data");
        return request == null ? null : request.optString("action");
    }
}
