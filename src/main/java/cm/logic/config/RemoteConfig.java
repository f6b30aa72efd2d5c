package cm.logic.config;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.LifecycleListenable;

import java.util.List;

import org.json.JSONObject;

/**
 * The remote config (implemented by ConfigManager); several accessors are named for other things
 * than the config keys they return (see ConfigManager.applyConfig).
 */
public interface RemoteConfig extends Component, LifecycleListenable<ConfigListener> {
    boolean isConfigLoaded();

    boolean fetchConfig(int timeoutSeconds);

    boolean isInRange(int start, int end);

    boolean setAutoUpdate(boolean autoUpdate);

    JSONObject getConfigJson();

    /**
     * BaseApplication calls this on the main thread in onCreate, before requestDeviceIds and
     * before it adds its listener.
     */
    boolean loadConfigSync();

    boolean requestDeviceIds();

    boolean shouldInitSdk();

    boolean isAgreedPolicy();

    boolean isAdAllowed();

    int getStatus();

    int getVersionCode();

    boolean isPushEnabled();

    long getLastUpdateTime();

    boolean isLoaded();

    long getInstallTime();

    String getChannel();

    String getAppKey();

    String getUserId();

    boolean isConfigMatched();

    List<String> getBlockedPackages();

    boolean checkRule(int adType, int ruleType, String ruleId, String ruleValue);

    boolean matchesSource(int pageSource, String associatedPackage);
}
