package cm.lib.core.contract;

public interface TimerCallback {
    /**
     * Called on each tick with the timer's interval in ms (0 for a single tick).
     */
    void onComplete(long interval);
}
