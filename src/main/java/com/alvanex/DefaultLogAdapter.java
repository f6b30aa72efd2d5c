/*
 * Forwards each message to a LogWriter that is either passed in or created through LoggerFactory
 * by the no-argument constructor.
 */
package com.alvanex;

public class DefaultLogAdapter implements LogAdapter {

    private final LogWriter writer;

    public DefaultLogAdapter() {
        this.writer = LoggerFactory.getInstance().createWriter();
    }

    public DefaultLogAdapter(LogWriter writer) {
        this.writer = LogUtils.requireNonNull(writer);
    }

    @Override
    public void log(int priority, String tag, String message) {
        writer.write(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Accepts every priority and tag, so no message is filtered out here.
        return true;
    }

}
