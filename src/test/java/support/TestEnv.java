package support;

import android.app.Application;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.lib.utils.MmkvStore;
import cm.lib.ModuleRegistry;
import cm.logic.LogicFactory;
import com.alvaza.config.ServerConfig;
import com.ziwhet.siw.backend.BackendStandIn;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.lib.utils.JsonUtils;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.platform.IdProvider;
import cm.mediation.china.core.platform.PlatformIdStore;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared test setup: the Robolectric application handed to the base library as the app's start does. */
public final class TestEnv {
    private TestEnv() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.setApplication(app);
        MmkvStore.init(app);
        startProviders(app);
        return app;
    }

    private static Application providersStartedFor;

    /** Creates the manifest's content providers once per application, as Android does when its process starts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProviders(Application app) {
        if (app == providersStartedFor) return;
        providersStartedFor = app;
        try {
            // a new process: FileProvider has no paths cached from an earlier test's folders
            Field pathCache = FileProvider.class.getDeclaredField("sCache");
            pathCache.setAccessible(true);
            ((Map<?, ?>) pathCache.get(null)).clear();
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : null == providers ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend stand-in and points the server address setting and WeChat's API base at it. */
    public static String backend() {
        String base = BackendStandIn.start();
        ServerConfig.setServerHost(BackendStandIn.host());
        ServerConfig.setWechatApiBase(base);
        return base;
    }

    /** Hands the stand-in's ad plans (its data.ad) to the mediation as the remote config does, and starts the ad SDKs. */
    public static void mediation(Application app) throws Exception {
        cm.mediation.china.MediationManager.init(app);
        JSONObject ad;
        try (InputStream in = BackendStandIn.class.getResourceAsStream("backend.json")) {
            ad = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("ad");
        }
        JsonUtils.replaceKeys(ad, IdProvider.class, PlatformIdStore.class);
        JsonUtils.replaceKeys(ad, AdController.class, cm.mediation.china.core.mediation.impl.MediationManager.class);
        AdController controller = cm.mediation.china.MediationManager.getInstance().createInstance(AdController.class);
        controller.updateConfig(new JSONObject());
        controller.load();
    }

    /** The app's event lines so far: EventLogger writes each event, and each flush, to the log. */
    public static List<String> events() {
        return ShadowLog.getLogsForTag("EventLogger").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until done holds (background work posts back to it), for up to 20 s (slow machines). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Drops the cm.logic services (LogicFactory's instances), so the next ones start as in a new process. */
    public static void newLogicServices() throws ReflectiveOperationException {
        Field instance = LogicFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
