package cm.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import app.lib.utils.PermissionUtils;
import cm.lib.R;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;
import cm.logic.tool.PolicyDialog;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;
import cm.mediation.china.core.platform.PlatformIdStore;
import com.alvaza.app.idiom.SplashActivity;
import com.ziwhet.siw.backend.BackendStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import support.TestEnv;

/** cm.logic under the manifest's HApplication and the launcher's SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LogicTest {

    /**
     * Stopping the backend and rebuilding the logic services keeps cached config and listeners
     * from leaking into the next test.
     */
    @After
    public void tearDown() throws Exception {
        BackendStandIn.stop();
        TestEnv.newLogicServices();
    }

    /** The splash fetches it from the server address setting; cached, and read back from the cache when the server is gone. */
    @Test
    public void configIsFetchedCachedAndLoadedOffline() throws Exception {
        Application app = TestEnv.app();
        TestEnv.backend();
        RemoteConfig config = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        List<Boolean> results = new ArrayList<>();
        config.addListener(new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success, String tag) {
                results.add(success);
            }
        });
        // The fetch is started by the splash screen itself, not by this test.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.idleUntil(() -> results.size() == 1);
        assertEquals(Collections.singletonList(true), results);
        assertEquals(2000L, config.getLastUpdateTime()); // oaid_time applied
        PlatformIdStore adIds = (PlatformIdStore) MediationManager.getInstance().createInstance(IdProvider.class);
        assertEquals("tt_app_1", adIds.getAppId("tt")); // data.ad handed to the mediation
        assertTrue(new File(app.getFilesDir(), "config.dat").exists());
        // within config_time an unforced request is skipped
        assertFalse(config.setAutoUpdate(false));

        BackendStandIn.stop();
        // With the server stopped, a forced fetch is still accepted (true). Its listener, however,
        // reports failure.
        assertTrue(config.fetchConfig(5));
        TestEnv.idleUntil(() -> results.size() == 2);
        assertFalse(results.get(1));
        // the next launch, with the server gone, starts from the cached copy
        TestEnv.newLogicServices();
        app.onCreate();
        RemoteConfig nextLaunch = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        assertEquals(config.getConfigJson().toString(), nextLaunch.getConfigJson().toString());
    }

    /** Agreeing is remembered for the next launch; refusing leaves the splash. */
    @Test
    public void policyAgreementIsRememberedAndRefusalFinishes() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.idleUntil(() -> policies().size() == 1);
        // Agreeing on the first launch stores the flag that later launches read.
        policies().get(0).findViewById(R.id.tv_agree).performClick();
        assertTrue(PermissionUtils.isPolicyAgreed());

        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The second launch shows no new policy dialog, so the count stays at 1.
        assertEquals(1, policies().size());

        // Clearing the flag makes the third launch ask again. Refusing there finishes the splash.
        PermissionUtils.setPolicyAgreed(false);
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.idleUntil(() -> policies().size() == 2);
        policies().get(1).findViewById(R.id.tv_refuse).performClick();
        assertTrue(third.isFinishing());
    }

    /**
     * ShadowDialog keeps every dialog shown during the test, in order. Filtering to PolicyDialog
     * makes the indices count policy prompts only.
     */
    private static List<Dialog> policies() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        shown.removeIf(dialog -> !(dialog instanceof PolicyDialog));
        return shown;
    }
}
