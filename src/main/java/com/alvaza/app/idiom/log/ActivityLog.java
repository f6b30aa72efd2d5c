/*
 * Static shortcut that forwards a close event to AnalyticsTracker.
 */
package com.alvaza.app.idiom.log;

public class ActivityLog {

    public static void logClose(){
        AnalyticsTracker.INSTANCE.logClose();
    }
}
