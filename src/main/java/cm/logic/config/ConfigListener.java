package cm.logic.config;

/** Hears the remote config's results; listeners override the calls they need. */
public interface ConfigListener {
    /** A config request finished; tag is the one the request was made with ("" when none). */
    default void onRequestConfigAsyncComplete(boolean success, String tag) {
    }

    /**
     * Called when loading the config has finished, with whether it succeeded.
     */
    default void onLoadConfigAsyncComplete(boolean success) {
    }
}
