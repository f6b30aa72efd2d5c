package cm.lib;

import android.app.Application;
import android.content.Context;

import cm.lib.core.contract.AppInitializer;
import cm.lib.core.contract.CacheKey;
import cm.lib.core.contract.Container;
import cm.lib.core.contract.EventReporter;
import cm.lib.core.contract.HttpClient;
import cm.lib.core.contract.LaunchTracker;
import cm.lib.core.contract.Logger;
import cm.lib.core.contract.Marker;
import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TaskRunner;
import cm.lib.core.im.ActivityTimeTracker;
import cm.lib.core.im.BaseFactory;
import cm.lib.core.im.CacheRecord;
import cm.lib.core.im.ExecutorScheduler;
import cm.lib.core.im.HandlerScheduler;
import cm.lib.core.im.LogPrinterLogger;
import cm.lib.core.im.ThreadPoolTaskRunner;
import cm.lib.core.im.TimerScheduler;
import cm.lib.core.im.UrlConnectionHttpClient;
import cm.lib.core.im.WakeReporter;

import java.util.HashMap;

/**
 * The process-wide container of the base library's components. The application's start hands it
 * the Application through setApplication before anything reads getContext/getApplication.
 */
public class ModuleRegistry extends BaseFactory {
    /**
     * Built when the class loads, so the constructor, including the logger adapter it adds, runs
     * once per process.
     */
    private static final ModuleRegistry sInstance = new ModuleRegistry();
    private static Application sApplication;

    private ModuleRegistry() {
        // Must exist before the register calls below write to it.
        mCMFactoryInterfaceMap = new HashMap<>();
        register(RepeatingTimer.class, HandlerScheduler.class, TimerScheduler.class, ExecutorScheduler.class);
        register(TaskRunner.class, ThreadPoolTaskRunner.class);
        register(AppInitializer.class, ActivityTimeTracker.class);
        register(CacheKey.class, CacheRecord.class);
        register(Logger.class, LogPrinterLogger.class);
        com.alvanex.Logger.addAdapter(new com.alvanex.DefaultLogAdapter());
        register(HttpClient.class, UrlConnectionHttpClient.class);
        // Launch and wake sources are one report: both names share one WakeReporter.
        FactoryEntry wake = new FactoryEntry(new Class<?>[]{WakeReporter.class}, new Marker[1]);
        // The same entry object sits under both keys, so anything kept in it is shared;
        // re-registering either key through register gives that key a new entry of its own.
        mCMFactoryInterfaceMap.put(EventReporter.class, wake);
        mCMFactoryInterfaceMap.put(LaunchTracker.class, wake);
    }

    /** Registers (or replaces) the implementations of an interface. */
    public void register(Class<?> type, Class<?>... implementations) {
        // One empty slot per implementation; calling this again replaces the previous entry under
        // that type along with its slots.
        mCMFactoryInterfaceMap.put(type, new FactoryEntry(implementations, new Marker[implementations.length]));
    }

    public static ModuleRegistry getInstance() {
        return sInstance;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        // Same object as getApplication; null until setApplication has run.
        return sApplication;
    }
}
