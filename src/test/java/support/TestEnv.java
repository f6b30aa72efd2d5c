package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.lib.utils.MmkvStore;
import app.lib.utils.PermissionUtils;
import cm.lib.ModuleRegistry;
import cm.logic.LogicFactory;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;
import com.alvaza.app.idiom.util.StartupInitializer;
import com.alvaza.config.ServerConfig;
import com.alvaza.module.wechat.WechatConfig;
import com.alvaza.module.wechat.ui.wx.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ziwhet.siw.backend.BackendStandIn;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared test setup: the Robolectric application handed to the base library as the app's start does. */
public final class TestEnv {
    private TestEnv() {
    }

    /**
     * Can be called from every test, because the providers start only once per application.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.setApplication(app);
        MmkvStore.init(app);
        startProviders(app);
        return app;
    }

    /**
     * Robolectric makes a new Application for each test, so a different object here means a new
     * process to set up.
     */
    private static Application providersStartedFor;

    /** Creates the manifest's content providers once per application, as Android does when its process starts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProviders(Application app) {
        // The same application again: its providers already exist, and a second pass would create
        // second instances.
        if (app == providersStartedFor) return;
        providersStartedFor = app;
        try {
            // a new process: FileProvider has no paths cached from an earlier test's folders
            Field pathCache = FileProvider.class.getDeclaredField("sCache");
            // sCache is a static field, so it outlives each test's application. If FileProvider
            // has no such field, NoSuchFieldException ends in the IllegalStateException below.
            pathCache.setAccessible(true);
            ((Map<?, ?>) pathCache.get(null)).clear();
            // Without GET_PROVIDERS the list is null. It is also null when the manifest declares
            // none, hence the check below.
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : null == providers ? new ProviderInfo[0] : providers) {
                // Created with the manifest's ProviderInfo, so it takes the manifest's authority
                // before onCreate runs.
                Robolectric.buildContentProvider((Class) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the app started last, checked to be a type, created and resumed as Android does. */
    public static <A extends Activity> A opened(Class<A> type) {
        // Takes the intent off Robolectric's queue, so each start is checked once. With nothing
        // started, started is null and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Starts the backend stand-in and points the server address setting and WeChat's API base at it. */
    public static String backend() {
        String base = BackendStandIn.start();
        ServerConfig.setServerHost(BackendStandIn.host());
        ServerConfig.setWechatApiBase(base);
        return base;
    }

    /** WeChat as the app meets it: its config binding at the backend stand-in, and WeChat installed (the device's part). */
    public static void wechat(Application app) {
        // The bind address is built from the host set by backend(), so backend() has to run first.
        WechatConfig.INSTANCE.init(app, "wx_app", "wx_secret",
                "http://" + ServerConfig.getServerHost() + "/api/v2/idiom_group/wechat_bind/com.ziwhet.siw");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** What WeChat answers: the SDK's response handed to the callback activity's handler. */
    public static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    /** Fetches the remote config from the server address setting, as the splash does, and waits for its answer. */
    public static void config() throws InterruptedException {
        // An array, so the anonymous listener can set it; captured locals have to stay effectively
        // final.
        boolean[] answered = new boolean[1];
        ConfigListener listener = new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success, String tag) {
                // A failed fetch ends the wait too, because success is not checked.
                answered[0] = true;
            }
        };
        RemoteConfig config = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        config.addListener(listener);
        config.fetchConfig(5);
        // After 20 s without an answer this returns anyway, without failing.
        idleUntil(() -> answered[0]);
        // Removed so later fetches do not reach this listener.
        config.removeListener(listener);
    }

    /**
     * The ads as the app gets to them: the policy agreed (StartupInitializer, as the splash does), the remote
     * config fetched from the backend stand-in (its ad ids start the ad SDKs), and a screen resumed, which the
     * application hands the mediation to show ads over. Returns that screen.
     */
    public static AppCompatActivity mediation(Application app) throws InterruptedException {
        // Agreed before initOnce, the order the splash keeps.
        PermissionUtils.setPolicyAgreed(true);
        StartupInitializer.INSTANCE.initOnce(app);
        config();
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The app's event lines so far: EventLogger writes each event, and each flush, to the log. */
    public static List<String> events() {
        // Only the "EventLogger" tag, in the order logged, with flush lines mixed in among the
        // events.
        return ShadowLog.getLogsForTag("EventLogger").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until done holds (background work posts back to it), for up to 20 s (slow machines). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Wall-clock time. On timeout this returns without failing, so the caller has to check
        // done itself.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs only tasks already due. Delayed posts wait, since nothing here moves the
            // looper's clock.
            ShadowLooper.idleMainLooper();
            // Real time for background threads to post back.
            Thread.sleep(10);
        }
    }

    /** Drops the cm.logic services (LogicFactory's instances), so the next ones start as in a new process. */
    public static void newLogicServices() throws ReflectiveOperationException {
        // Found by name: if LogicFactory has no sInstance, NoSuchFieldException reaches the
        // caller.
        Field instance = LogicFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
