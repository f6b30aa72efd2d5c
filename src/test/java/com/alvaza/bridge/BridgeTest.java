package com.alvaza.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaza.config.AppConfig;
import com.alvaza.app.idiom.main.setting.WebViewActivity;
import com.alvaza.config.ServerConfig;
import com.alvaza.ui.ErrorInfoActivity;
import com.alvaza.ui.NetworkAnomalyDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ziwhet.siw.R;
import com.ziwhet.siw.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.lib.utils.PermissionUtils;
import cm.mediation.china.core.mediation.in.AdListener;
import support.TestEnv;

/** The bridge as the game's scripts call it, over the running app and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * A relative path; post has to reach the server with it on its own.
     */
    private static final String JOKES = "/api/v1/idiom_group/joke/list";
    private Application app;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        app = TestEnv.app();
        TestEnv.backend();
        // resumed: the application hands it to the mediation, which shows ads over it
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() throws Exception {
        BackendStandIn.stop();
        // The crash test turns test mode on, and newLogicServices gives the next test fresh
        // services.
        AppConfig.testModule = false;
        TestEnv.newLogicServices();
    }

    /** The policy agreed, the remote config fetched as the splash does (heard through the game's listener): its ad ids start the ad SDKs. */
    private void fetchConfigAndStartAds() throws InterruptedException {
        // An array so the lambda can set the flag.
        boolean[] loaded = new boolean[1];
        UtilsUnityConfig.addConfigListener(() -> loaded[0] = true);
        PermissionUtils.setPolicyAgreed(true);
        TestEnv.config();
        // Checked right after config returns, so the listener must fire during the fetch.
        assertTrue(loaded[0]);
        // Runs what the fetch posted, such as the ad SDK starts.
        ShadowLooper.idleMainLooper();
    }

    /** UtilsHttp.post blocks, so the game calls it off the main thread. */
    private static String postOffMain(String path) throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        Thread thread = new Thread(() -> body.set(UtilsHttp.post(path, Map.of("page", "1"))));
        thread.start();
        // join returns only when the post has finished, so body holds its result, or null.
        thread.join();
        return body.get();
    }

    @Test
    public void postReachesTheServerForARelativePathAndAFailureShowsTheNetworkTip() throws Exception {
        assertEquals(1, new JSONObject(postOffMain(JOKES)).getInt("code"));
        JSONObject sent = BackendStandIn.lastRequest("joke/list");
        // The request carries the device_id from the base parameters.
        assertEquals(new JSONObject(UtilsHttp.getBasePara()).getString("device_id"), sent.getString("device_id"));

        String[] async = new String[1];
        UtilsHttp.postAsync(JOKES, Map.of("page", "2"), body -> async[0] = body);
        // The callback arrives later, so the test waits for it.
        TestEnv.idleUntil(() -> async[0] != null);
        assertEquals(1, new JSONObject(async[0]).getInt("code"));

        BackendStandIn.stop();
        // With the backend stopped, post returns null and posts the network tip to the main
        // looper.
        assertNull(postOffMain(JOKES));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetworkAnomalyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shownPageAdReachesTheGamesCallbackToItsClose() throws Exception {
        fetchConfigAndStartAds();
        List<String> heard = new ArrayList<>();
        UtilsUnityAd.addListener(new IAdCallback() {
            public void onAdLoaded(String key, String slotId, String planId, String source) { heard.add("loaded"); }
            public void onAdFailed(String key, String slotId, int code, String msg) { heard.add("failed"); }
            public void onAdImpression(String key, String slotId, String planId, String source) { heard.add("impression"); }
            public void onAdClick(String key, String slotId, String planId, String source) { }
            public void onAdReward(String key, String slotId, String planId, String source, String type, String tag) { heard.add("reward"); }
            public void onAdClose(String key, String slotId, String planId, String source) { heard.add("closed"); }
            public void onInitAsyncComplete(String source) { heard.add("ready"); }
        });
        // the mediation's onReady, as it posts it once every SDK init has finished (the SDKs stay started from test to test)
        ((cm.mediation.china.core.mediation.impl.MediationManager) UtilsUnityAd.getMediationMgr()).notifyListener(AdListener::onReady);
        assertTrue(UtilsUnityAd.requestAd("page_ad_reward", "button_click"));
        TestEnv.idleUntil(() -> UtilsUnityAd.isLoaded("page_ad_reward"));
        assertTrue(UtilsUnityAd.showPageAd(activity, "page_ad_reward", "button_click"));
        TestEnv.idleUntil(() -> heard.contains("closed"));
        // (the app then loads the next page ad, which may be heard too)
        assertEquals(List.of("ready", "loaded", "impression", "reward", "closed"), heard.subList(0, 5));
        // Removed so later tests' ad events don't reach this list.
        UtilsUnityAd.removeAllListener();
    }

    @Test
    public void viewAdShowsInTheGamesContainerAtItsRequestedWidthAndHides() throws Exception {
        fetchConfigAndStartAds();
        android.widget.FrameLayout game = new android.widget.FrameLayout(activity);
        activity.setContentView(game);
        // 600 is the width asked for at request time. The slot keeps it whatever is passed to
        // showViewAd.
        assertTrue(UtilsUnityAd.requestAd("view_ad_alert_in", "impression", 600));
        TestEnv.idleUntil(() -> UtilsUnityAd.isLoaded("view_ad_alert_in"));
        UtilsUnityAd.showViewAd(game, "view_ad_alert_in", 40);
        ShadowLooper.idleMainLooper();
        android.widget.FrameLayout slot = (android.widget.FrameLayout) game.getChildAt(0);
        assertEquals(1, slot.getChildCount());
        assertEquals(600, slot.getLayoutParams().width);
        UtilsUnityAd.hideViewAd(game, "view_ad_alert_in");
        ShadowLooper.idleMainLooper();
        assertEquals(0, slot.getChildCount());
        // Hiding empties the slot and hides it, but leaves it in the container.
        assertEquals(android.view.View.GONE, slot.getVisibility());
    }

    @Test
    public void accountLimitedByTheServerRefusesAdCalls() throws Exception {
        // Here a 9000 answer to a joke request is enough to mark the account limited. The ad calls
        // below are then refused.
        BackendStandIn.override("joke/list", "{\"code\":9000,\"msg\":\"limited\"}");
        postOffMain(JOKES);
        assertTrue(UtilsAccount.isAccountLimit());
        assertFalse(UtilsUnityAd.requestAd("page_ad_reward", "button_click"));
        assertFalse(UtilsUnityAd.showPageAd(activity, "page_ad_reward", "button_click"));
    }

    @Test
    public void configFetchedReachesTheGamesListenerAndReads() throws Exception {
        fetchConfigAndStartAds();
        assertTrue(UtilsUnityConfig.isConfigLoaded());
        assertTrue(new JSONObject(UtilsUnityConfig.getConfig()).getBoolean("is_show_money"));
        // Both values are read from the config the backend served.
        assertEquals("ab_default", UtilsUnityConfig.getAbTestId());
    }

    @Test
    public void gameLogsAreFlushedAndACrashOpensTheErrorScreenOnlyInTestMode() {
        UtilsUnityLog.log("game", "level", "{\"n\":3}");
        UtilsUnityLog.aliveSession("game", 12);
        assertTrue(TestEnv.events().contains("game/level {\"n\":3}"));
        // Flush lines are counted before the wait, so 1 s of looper time must add exactly one.
        long flushes = TestEnv.events().stream().filter(line -> line.startsWith("flush ")).count();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(flushes + 1, TestEnv.events().stream().filter(line -> line.startsWith("flush ")).count());

        UtilsUnityLog.crash("no error screen");
        // Outside test mode a crash is logged under this tag, and no screen is started.
        assertTrue(ShadowLog.getLogsForTag("alvanex").stream().anyMatch(log -> log.msg.equals("no error screen")));
        assertNull(shadowOf(app).getNextStartedActivity());
        AppConfig.testModule = true;
        UtilsUnityLog.crash("NullReferenceException");
        ErrorInfoActivity screen = TestEnv.opened(ErrorInfoActivity.class);
        assertEquals("NullReferenceException", ((TextView) screen.findViewById(com.alvaza.bridge.R.id.tv_info)).getText().toString());
        screen.findViewById(com.alvaza.bridge.R.id.bt_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appAnswersAndOpensScreensByName() {
        assertEquals("Idiom", UtilsApp.getAppName());
        assertEquals(app.getPackageName(), UtilsAppPrecastInfo.getApplicationId());
        assertEquals(ServerConfig.getServerHost(), UtilsAppPrecastInfo.getSeverUrl());
        assertTrue(UtilsApp.getAppDrawable("default_bg").length > 0);
        assertEquals(0, UtilsApp.getAppDrawable("no_such_art").length);
        UtilsApp.copyClipboard("idiom");
        assertEquals("idiom", ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // Extras keep their types: "level" is read back as an int.
        assertTrue(UtilsApp.startActivity(activity, "com.alvaza.ui.ErrorInfoActivity", Map.of("info", "from the game", "level", 3)));
        Intent byName = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), byName.getComponent().getClassName());
        assertEquals("from the game", byName.getStringExtra("info"));
        assertEquals(3, byName.getIntExtra("level", 0));
        UtilsApp.openWebPage(activity, "http://127.0.0.1/rules.html", "Rules");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Rules", web.getStringExtra("title"));
    }

    @Test
    public void wechatSignInFromTheGameReportsTheBind() throws Exception {
        TestEnv.wechat(app);
        boolean[] bound = new boolean[1];
        UtilsWechat.auth(activity, "game", () -> bound[0] = true);
        ShadowLooper.idleMainLooper();
        // The sign-in dialog is the latest one; its button asks the WeChat SDK for a code.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_wx).performClick();
        TestEnv.wechatAnswers(BaseResp.ErrCode.ERR_OK, "auth-code-1");
        TestEnv.idleUntil(() -> bound[0]);
        assertTrue(bound[0]);
        assertTrue(UtilsAccount.isWechatBind());
    }

    @Test
    public void phoneAnswersFromTheDevice() {
        UtilsUnityPhone.vibrate(100, 50);
        assertTrue(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
        UtilsUnityPhone.cancelVibrate();
        assertFalse(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
        // dp2px(10) must equal density × 10 to within 1 px, which allows for rounding.
        assertEquals(app.getResources().getDisplayMetrics().density * 10, UtilsUnityPhone.dp2px(10), 1);
        assertFalse(UtilsUnityPhone.getPhoneId().isEmpty());
        // The installed list is read only with the policy agreed. Entries end in commas, so the
        // app's own package is followed by one.
        PermissionUtils.setPolicyAgreed(true);
        assertTrue(UtilsUnityPhone.getInstallPackage().contains(app.getPackageName() + ","));
    }
}
