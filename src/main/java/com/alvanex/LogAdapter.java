package com.alvanex;

/**
 * It has two abstract methods, so it cannot be implemented as a lambda.
 */
public interface LogAdapter {

    void log(int priority, String tag, String message);

    boolean isLoggable(int priority, String tag);
}
