/*
 * Static entry point that routes every call to one shared LogPrinter, so adapters added anywhere
 * apply to all log calls.
 */
package com.alvanex;

public final class Logger {

    private static Printer printer = new LogPrinter();

    private Logger() {
    }

    public static void addAdapter(LogAdapter adapter) {
        printer.addAdapter(LogUtils.requireNonNull(adapter));
    }

    public static void log(Object object) {
        printer.log(object);
    }

}
