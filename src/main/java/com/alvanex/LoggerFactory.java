package com.alvanex;

import android.util.Log;

final class LoggerFactory {

    /**
     * Built once at class load, so getInstance always returns this same object.
     */
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    static LoggerFactory getInstance() {
        return INSTANCE;
    }

    // The default writer goes to logcat; a message with no tag takes the package's name.
    LogWriter createWriter() {
        return (priority, tag, message) -> Log.println(priority, tag == null ? "alvanex" : tag, message);
    }
}
