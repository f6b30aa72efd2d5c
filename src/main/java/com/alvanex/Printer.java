/*
 * Contract for a logger: register adapters and log an object.
 */
package com.alvanex;

public interface Printer {

    void addAdapter(LogAdapter adapter);

    void log(Object object);

}
