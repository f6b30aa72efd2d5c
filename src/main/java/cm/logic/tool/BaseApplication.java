package cm.logic.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cm.lib.ModuleRegistry;
import app.lib.utils.MmkvStore;
import app.lib.utils.SpCache;
import cm.logic.LogicFactory;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;
import cm.logic.utils.AppConfig;
import cm.mediation.china.MediationManager;
import com.alvaza.scene.lib.core.SceneCoreFactory;

/**
 * The app's Application base: sets up the libraries' static state at start, loads the cached
 * remote config and keeps the app's config holder (setStartupFlag) in step with each config
 * request. The SDK init runs once the user has agreed to the policy (InitController, started by
 * CMSplashActivity), and calls onInitSdk.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication sApplication;

    public static BaseApplication getApplication() {
        return sApplication;
    }

    public abstract AppConfig getAppConfig();

    /** Called after each remote config request with its result. */
    public abstract void setStartupFlag(boolean startup);

    /** The app's SDK init; runs once, after the user has agreed to the policy. */
    public abstract void onInitSdk();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getApplication works for everything started below it.
        sApplication = this;
        ModuleRegistry.setApplication(this);
        MmkvStore.init(this);
        SpCache.init(this);
        LogicFactory.setAppContext(this);
        // config must be set before channel is read from it, and getAppConfig must not return
        // null.
        AppConfig.config = getAppConfig();
        AppConfig.channel = AppConfig.config.getChannel();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        MediationManager.init(this);
        SceneCoreFactory.init(this);

        // The remote config relies on the app context set above; it loads the cached config
        // synchronously, on the main thread.
        RemoteConfig remoteConfig = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        remoteConfig.loadConfigSync();
        remoteConfig.requestDeviceIds();
        // Added after loadConfigSync, so it hears only later requests. It has no owner, so it
        // stays registered for the life of the process.
        remoteConfig.addListener(new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success, String tag) {
                setStartupFlag(success);
            }
        });
    }

    /** Hands the resumed activity to the mediation, which shows ads over the current screen. */
    private static class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            MediationManager.currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared only while the paused activity is still the current one, so a pause that
            // arrives after another screen has resumed leaves that screen in place.
            if (MediationManager.currentActivity == activity) {
                MediationManager.currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
