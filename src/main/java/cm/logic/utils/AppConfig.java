package cm.logic.utils;

import android.text.TextUtils;

import cm.lib.ModuleRegistry;
import com.alvaza.config.ServerConfig;

/**
 * The app's start-up settings (handed over by BaseApplication from getAppConfig()) and the remote
 * config's addresses, built from the server address setting. AppConfig2 is the same class under a
 * second name.
 */
public class AppConfig {
    /** The settings of the running app; set by BaseApplication at start. */
    public static AppConfig config;
    /** The channel of the running app; set with config. */
    public static String channel;

    private final String appKey;
    private final String projectKey;
    private final String channelId;
    private final String channelName;
    /**
     * Despite its name, this holds the analytics SDK's log switch (see the constructor).
     */
    private final boolean pendingInitCount;

    /**
     * @param pendingInitCount read as the log switch of the analytics SDK (UmengInitializer)
     */
    public AppConfig(boolean enabled, String appKey, String projectKey, String channelId, String channel,
                     String campaign, String extra, boolean pendingInitCount) {
        this.appKey = appKey;
        this.projectKey = projectKey;
        this.channelId = channelId;
        this.channelName = channel;
        this.pendingInitCount = pendingInitCount;
    }

    public String getChannel() {
        // getChannel and getChannelName both return the channel argument, not channelId.
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean getPendingInitCount() {
        return pendingInitCount;
    }

    public static String getConfigUrl() {
        return buildUrl("/api/v1/idiom_group/config");
    }

    public static String getCountryUrl() {
        return buildUrl("/api/v1/idiom_group/country");
    }

    public static String getPostloadIpuUrl() {
        return buildUrl("/api/v1/idiom_group/postload/ipu");
    }

    /** http://{server address setting}{path}/{package}; "" while the setting is empty. */
    private static String buildUrl(String path) {
        String host = ServerConfig.getServerHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return "http://" + host + path + "/" + ModuleRegistry.getContext().getPackageName();
    }

    /** The running app's channel keys. */
    public static class ChannelInfo {
        public static String getAppKey() {
            // Returns an empty string, not null, until BaseApplication has set config.
            return config == null ? "" : config.appKey;
        }

        public static String getProjectKey() {
            return config == null ? "" : config.projectKey;
        }
    }
}
