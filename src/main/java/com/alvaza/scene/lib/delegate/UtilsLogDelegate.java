/*
 * Static pass-through to EventLogger: logI sends debug messages, alivePull forwards pull reports,
 * and log records an event key, a request id and a JSON payload.
 */
package com.alvaza.scene.lib.delegate;

import app.lib.utils.EventLogger;

import org.json.JSONObject;

public class UtilsLogDelegate {

    public static void logI(String tag, String msg) {
        EventLogger.debug(tag, msg);
    }

    public static void alivePull(String type, String msg) {
        EventLogger.pull(type, msg);
    }

    public static void log(String eventKey, String requestId, JSONObject data) {
        EventLogger.log(eventKey, requestId, data);
    }

}
