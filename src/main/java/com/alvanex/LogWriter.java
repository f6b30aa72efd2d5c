package com.alvanex;

public interface LogWriter {

    /**
     * It has one abstract method, so a lambda can implement it, as LoggerFactory does.
     */
    void write(int priority, String tag, String message);
}
