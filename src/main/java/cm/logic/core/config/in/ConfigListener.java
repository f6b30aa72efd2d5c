package cm.logic.core.config.in;

/** The config listener in the form the scene plug-in API overrides: the result without its tag. */
public interface ConfigListener extends cm.logic.config.ConfigListener {
    void onRequestConfigAsyncComplete(boolean success);

    @Override
    default void onRequestConfigAsyncComplete(boolean success, String tag) {
        // The tag is dropped: implementers hear only whether the request succeeded.
        onRequestConfigAsyncComplete(success);
    }
}
