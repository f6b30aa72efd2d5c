package cm.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.MediationHelper;
import app.lib.utils.PermissionUtils;
import cm.lib.R;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;
import cm.logic.core.config.api.IConfigMgr;
import cm.logic.oaid.OaidListener;
import cm.logic.oaid.OaidManager;
import cm.logic.tool.BaseApplication;
import cm.logic.tool.CMSplashActivity;
import cm.logic.tool.PolicyDialog;
import cm.logic.utils.AppConfig;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;
import cm.mediation.china.core.platform.PlatformIdStore;
import com.ziwhet.siw.backend.BackendStandIn;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
@Config(application = LogicTest.App.class)
public class LogicTest {

    /** The app's Application as far as cm.logic sees it. */
    public static class App extends BaseApplication {
        int sdkInits;

        @Override
        public AppConfig getAppConfig() {
            return new AppConfig(true, "", "", "", "test", "campaign_1", "", false);
        }

        @Override
        public void setStartupFlag(boolean startup) {
        }

        @Override
        public void onInitSdk() {
            sdkInits++;
        }
    }

    /** A splash as the app's: it leaves on a refused policy and asks for the phone permission. */
    public static class Splash extends CMSplashActivity {
        boolean agreed;

        boolean wentToMain;
        private FrameLayout adContainer;

        @Override
        public ViewGroup getSplashAdContainer() {
            if (adContainer == null) {
                adContainer = new FrameLayout(this);
                setContentView(adContainer);
            }
            return adContainer;
        }

        @Override
        public SpannableString getPermissionDialogContent() {
            return new SpannableString("permissions");
        }

        @Override
        public List<String> getPermissions() {
            return Collections.singletonList(Manifest.permission.READ_PHONE_STATE);
        }

        @Override
        public SpannableString getPolicyDialogContent() {
            return new SpannableString("policy");
        }

        @Override
        public void onUserAgreePolicy() {
            agreed = true;
        }

        @Override
        public void onUserRefusePolicy() {
            finish();
        }

        @Override
        public void requestAd() {
        }

        @Override
        public void goToMain() {
            wentToMain = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestEnv.newLogicServices();
    }

    @After
    public void tearDown() throws Exception {
        BackendStandIn.stop();
        TestEnv.newLogicServices();
    }

    /** Fetched from the server address setting, cached, and read back from the cache when the server is gone. */
    @Test
    public void configIsFetchedCachedAndLoadedOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestEnv.backend();
        RemoteConfig config = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        List<Boolean> results = new ArrayList<>();
        config.addListener(new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success, String tag) {
                results.add(success);
            }
        });
        assertTrue(config.fetchConfig(5));
        TestEnv.idleUntil(() -> results.size() == 1);
        assertEquals(Collections.singletonList(true), results);
        assertEquals(2000L, config.getLastUpdateTime()); // oaid_time applied
        PlatformIdStore adIds = (PlatformIdStore) MediationManager.getInstance().createInstance(IdProvider.class);
        assertEquals("tt_app_1", adIds.getAppId("tt")); // data.ad handed to the mediation
        assertTrue(new File(app.getFilesDir(), "config.dat").exists());
        // within config_time an unforced request is skipped
        assertFalse(config.setAutoUpdate(false));

        BackendStandIn.stop();
        assertTrue(config.fetchConfig(5));
        TestEnv.idleUntil(() -> results.size() == 2);
        assertFalse(results.get(1));
        // the next launch, with the server gone, starts from the cached copy
        TestEnv.newLogicServices();
        app.onCreate();
        RemoteConfig nextLaunch = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        assertEquals(config.getConfigJson().toString(), nextLaunch.getConfigJson().toString());
    }

    /**
     * With the policy agreed: the permission and OAID results make the splash ask for the config it
     * waits for; the SDK init runs; the splash ad shows, and its close goes on to main.
     */
    @Test
    public void splashAsksConfigAfterPermissionAndOaidAndGoesOnAfterItsAd() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        TestEnv.backend();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionUtils.setPolicyAgreed(true);
        List<String> tags = new ArrayList<>();
        LogicFactory.getInstance().createInstance(IConfigMgr.class).addListener(new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success, String tag) {
                if (success) tags.add(tag);
            }
        });
        // the config of an earlier launch, and the ad SDKs started as the app does
        LogicFactory.getInstance().createInstance(RemoteConfig.class).fetchConfig(5);
        TestEnv.idleUntil(() -> tags.contains(""));
        MediationHelper.getMediator().load();

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TestEnv.idleUntil(() -> tags.contains("permission_after_req_config"));
        assertTrue(tags.contains("permission_after_req_config"));
        assertEquals(1, app.sdkInits);
        // the splash's clock runs with real time, so the ad load's background work can answer
        TestEnv.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return splash.wentToMain;
        });
        assertEquals(1, splash.adContainer.getChildCount());
        assertTrue(splash.wentToMain);
    }

    /** Agreeing is remembered for the next launch; refusing leaves the splash. */
    @Test
    public void policyAgreementIsRememberedAndRefusalFinishes() throws Exception {
        Splash first = Robolectric.buildActivity(Splash.class).setup().get();
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.tv_agree).performClick();
        assertTrue(first.agreed);

        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.agreed);
        assertEquals(policy, ShadowDialog.getLatestDialog());

        PermissionUtils.setPolicyAgreed(false);
        Splash third = Robolectric.buildActivity(Splash.class).setup().get();
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() != policy);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(third.isFinishing());
    }

    /** The OAID comes from the device's ID service, and is answered from the cache after that. */
    @Test
    public void oaidArrivesThroughTheDeviceService() throws Exception {
        OaidManager oaidManager = LogicFactory.getInstance().createInstance(OaidManager.class);
        List<String> ids = new ArrayList<>();
        oaidManager.addListener(new OaidListener() {
            @Override
            public void onFailed() {
                ids.add(null);
            }

            @Override
            public void onSuccess(String oaid) {
                ids.add(oaid);
            }
        });
        oaidManager.requestOaid();
        TestEnv.idleUntil(() -> !ids.isEmpty());
        assertNotNull(ids.get(0));
        assertEquals(ids.get(0), DeviceIdUtils.getOaid());
        oaidManager.requestOaid();
        assertEquals(2, ids.size()); // the cached id answers at once
        assertEquals(ids.get(0), ids.get(1));
    }
}
