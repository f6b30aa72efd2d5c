package cm.logic.core.config.api;

import cm.logic.config.RemoteConfig;

/** The remote config under the name the app's splash uses: the same ConfigManager instance. */
public interface IConfigMgr extends RemoteConfig {
}
