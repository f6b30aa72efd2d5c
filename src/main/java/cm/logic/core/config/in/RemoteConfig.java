package cm.logic.core.config.in;

/** The remote config under the name the scene plug-in API uses: the same ConfigManager instance. */
public interface RemoteConfig extends cm.logic.config.RemoteConfig {
}
