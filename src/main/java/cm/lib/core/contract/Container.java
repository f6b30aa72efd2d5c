package cm.lib.core.contract;

/**
 * JsonUtils expects null from createInstance when a container can't make the type, so it can ask
 * the next one.
 */
public interface Container {
    <T> T createInstance(Class<T> type);

    <T> T createInstance(Class<T> type, Class<?> implementation);
}
