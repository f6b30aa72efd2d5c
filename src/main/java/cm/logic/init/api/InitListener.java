package cm.logic.init.api;

/** Hears the SDK init that starts once the user has agreed to the policy. */
public interface InitListener {
    default void onInitStart() {
    }

    /**
     * Called after the app's SDK init has returned, on the thread that called init.
     */
    default void onInitFinish() {
    }
}
