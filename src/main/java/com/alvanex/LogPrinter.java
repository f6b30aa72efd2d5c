/*
 * Turns an object into a message and sends it to the registered adapters. logInternal takes the
 * current thread's pending tag and formats the text. printLog then appends any stack trace and
 * passes the result to each adapter whose isLoggable accepts it, in the order the adapters were
 * added.
 */
package com.alvanex;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class LogPrinter implements Printer {

    /**
     * Per-thread tag that popTag reads and then clears, so a tag applies to one message only; it
     * is null when none is set.
     */
    private final ThreadLocal<String> tag = new ThreadLocal<>();
    private final List<LogAdapter> adapters = new ArrayList<>();

    @Override
    public void log(Object object) {
        logInternal(Log.DEBUG, null, LogUtils.toStringSafe(object));
    }

    public synchronized void printLog(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message += " : " + LogUtils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = LogUtils.getStackTraceString(throwable);
        }
        // Covers both null and "", including a throwable whose trace string came back empty: a
        // null message with an UnknownHostException cause ends up as "Empty/NULL log message".
        if (LogUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        adapters.add(LogUtils.requireNonNull(adapter));
    }

    private synchronized void logInternal(int priority, Throwable throwable, String msg, Object... args) {
        final String message = LogUtils.requireNonNull(msg);
        final String tag = popTag();

        printLog(priority, tag, formatMessage(message, args), throwable);
    }

    // Returns the tag set for the current thread and clears it.
    private String popTag() {
        String tag = this.tag.get();
        if (tag != null) {
            this.tag.remove();
            return tag;
        }
        return null;
    }

    private String formatMessage(String message, Object... args) {
        // With no args the text is returned as is, so a '%' in an object's toString output is
        // never read as a format specifier.
        return args == null || args.length == 0
                ? message
                : String.format(message, args);
    }
}
