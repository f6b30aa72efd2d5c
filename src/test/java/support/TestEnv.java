package support;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.lib.utils.MmkvStore;
import cm.lib.ModuleRegistry;
import cm.logic.LogicFactory;
import com.alvaza.config.ServerConfig;
import com.ziwhet.siw.backend.BackendStandIn;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared test setup: the Robolectric application handed to the base library as the app's start does. */
public final class TestEnv {
    private TestEnv() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.setApplication(app);
        MmkvStore.init(app);
        return app;
    }

    /** Starts the backend stand-in and points the server address setting and WeChat's API base at it. */
    public static String backend() {
        String base = BackendStandIn.start();
        ServerConfig.setServerHost(BackendStandIn.host());
        ServerConfig.setWechatApiBase(base);
        return base;
    }

    /** Runs the main looper until done holds (background work posts back to it), for up to 5 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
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
