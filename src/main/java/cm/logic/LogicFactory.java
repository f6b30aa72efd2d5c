package cm.logic;

import android.content.Context;

import cm.lib.core.contract.Container;
import cm.lib.core.contract.Marker;
import cm.lib.core.im.BaseFactory;
import cm.logic.config.RemoteConfig;
import cm.logic.config.impl.ConfigManager;
import cm.logic.core.config.api.IConfigMgr;
import cm.logic.init.api.InitController;
import cm.logic.init.impl.InitManager;
import cm.logic.lifecycle.LifecycleTracker;
import cm.logic.lifecycle.LifecycleTrackerImpl;
import cm.logic.oaid.OaidManager;
import cm.logic.oaid.OaidManagerImpl;
import cm.logic.postload.PostLoader;
import cm.logic.postload.PostLoaderImpl;
import cm.logic.retention.RetentionReporter;
import cm.logic.retention.RetentionReporterImpl;
import cm.logic.splash.SplashManager;
import cm.logic.splash.SplashManagerImpl;
import cm.logic.update.ApkDownloadApi;
import cm.logic.update.ApkDownloader;

import java.util.HashMap;

public class LogicFactory extends BaseFactory {
    private static Context appContext;
    private static Container sInstance;

    public LogicFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        // One config for its three names: they all get the same ConfigManager.
        FactoryEntry config = new FactoryEntry(new Class<?>[]{ConfigManager.class}, new Marker[]{null});
        mCMFactoryInterfaceMap.put(RemoteConfig.class, config);
        mCMFactoryInterfaceMap.put(IConfigMgr.class, config);
        mCMFactoryInterfaceMap.put(cm.logic.core.config.in.RemoteConfig.class, config);
        mCMFactoryInterfaceMap.put(LifecycleTracker.class, new FactoryEntry(new Class<?>[]{LifecycleTrackerImpl.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(RetentionReporter.class, new FactoryEntry(new Class<?>[]{RetentionReporterImpl.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(ApkDownloadApi.class, new FactoryEntry(new Class<?>[]{ApkDownloader.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(SplashManager.class, new FactoryEntry(new Class<?>[]{SplashManagerImpl.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(InitController.class, new FactoryEntry(new Class<?>[]{InitManager.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(PostLoader.class, new FactoryEntry(new Class<?>[]{PostLoaderImpl.class}, new Marker[]{null}));
        mCMFactoryInterfaceMap.put(OaidManager.class, new FactoryEntry(new Class<?>[]{OaidManagerImpl.class}, new Marker[]{null}));

    }

    public static Container getInstance() {
        if (sInstance == null) {
            synchronized (LogicFactory.class) {
                if (sInstance == null) {
                    sInstance = new LogicFactory();
                }
            }
        }
        return sInstance;
    }

    public static void setAppContext(Context c) {
        appContext = c;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
