package cm.logic.utils;

import android.content.Context;

/** Whether the app keeps its log locally (debug builds). */
public class LogConfig {
    /**
     * Starts off; only setLocalLog changes it, and it never reads the context.
     */
    private static boolean localLog = false;

    public static void setLocalLog(Context context, boolean enabled) {
        localLog = enabled;
    }
}
