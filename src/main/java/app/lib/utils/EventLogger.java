package app.lib.utils;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event log: each event is written to the log with its key ("category/event") and JSON,
 * and kept until flush() hands the batch on.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";
    private static final List<String> pending = new ArrayList<>();

    public static void log(String category, String event, JSONObject data) {
        // An empty event leaves a trailing slash: ("page", "") gives "page/".
        String key = category + "/" + event;
        // A null payload is written as "{}", so log("launch", "icon", null) gives "launch/icon
        // {}".
        String line = key + " " + (null == data ? "{}" : data.toString());
        Log.i(TAG, line);
        // Events are kept until flush; nothing else removes them.
        synchronized (pending) {
            pending.add(line);
        }
    }

    public static void log(String category, JSONObject data) {
        log(category, "", data);
    }

    public static void log(String category, String event) {
        log(category, event, null);
    }

    public static void logEvent(String category, String event, JSONObject data) {
        log(category, event, data);
    }

    public static void logEvent(String category, JSONObject data) {
        log(category, "", data);
    }

    public static void logPage(String page, JSONObject data) {
        log("page", page, data);
    }

    public static void logPage(String page, String extra) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "extra", extra);
        log("page", page, data);
    }

    public static void logLaunch(String from) {
        logLaunchScene(from, null);
    }

    public static void logLaunchScene(String from, String scene) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "from", from);
        JsonUtils.put(data, "scene", scene);
        // A null scene is stored as JSON null, so the key is still present.
        log("launch", from, data);
    }

    public static void logAliveStart(String name) {
        log("alive", "start", JsonUtils.put(new JSONObject(), "name", name));
    }

    public static void logSession(String category, JSONObject data) {
        log(category, "session", data);
    }

    /**
     * The debug and error helpers only write to the log and are never batched.
     */
    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void pull(String type, String msg) {
        log(type, "pull", JsonUtils.put(new JSONObject(), "msg", msg));
    }

    /** Hands the kept events on (to the log, as one batch) and starts a new batch. */
    public static void flush() {
        List<String> batch;
        synchronized (pending) {
            // Copied and cleared under the lock, so events logged during the hand-on start the
            // next batch.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        if (!batch.isEmpty()) Log.i(TAG, "flush " + batch.size() + " events");
    }
}
