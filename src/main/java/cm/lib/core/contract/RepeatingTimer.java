package cm.lib.core.contract;

public interface RepeatingTimer extends Marker {
    /** Ticks on the main thread after delay ms, then every interval ms (0: once). */
    boolean start(long delay, long interval, TimerCallback callback);

    /**
     * Stops any ticks still to come from the timer that start began.
     */
    void cancel();
}
