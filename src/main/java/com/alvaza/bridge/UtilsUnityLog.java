/*
 * Logging entry points: analytics events and sessions through EventLogger, plain logcat messages,
 * and crash reports that go to logcat, the Logger module and, in test mode, ErrorInfoActivity.
 */
package com.alvaza.bridge;

import android.util.Log;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.Logger;
import cm.lib.core.contract.RepeatingTimer;
import app.lib.utils.JsonUtils;
import app.lib.utils.EventLogger;

import com.alvaza.ui.ErrorInfoActivity;

import org.json.JSONObject;

public class UtilsUnityLog {
  public static void log(String eventId, String key, String value) {
    JSONObject ext = null;
    // A value that is not valid JSON leaves ext null, and the event is still logged without
    // extras.
    try {
      ext = new JSONObject(value);
    } catch (Exception e) {
    }
    EventLogger.logEvent(eventId, key, ext);
  }

  public static void logI(String tag, String message) {
    Log.i(tag, message);
  }

  public static void logW(String tag, String message) {
    Log.w(tag, message);
  }

  public static void logD(String tag, String message) {
    Log.d(tag, message);
  }

  public static void logE(String tag, String message) {
    Log.e(tag, message);
  }

  public static void crash(String message) {
    logE("UnityError", message);
    ModuleRegistry.getInstance().createInstance(Logger.class).log(message);
    // ErrorInfoActivity opens only when UtilsAppPrecastInfo reports test mode; otherwise the
    // message is just recorded.
    if (UtilsAppPrecastInfo.isTestModule()) {
      ErrorInfoActivity.start(message);
    }
  }

  public static void aliveStart(String name) {
    EventLogger.logAliveStart(name);
  }

  public static void aliveSession(String name, long time) {
    JSONObject ext = new JSONObject();
    JsonUtils.put(ext, "name", name);
    JsonUtils.put(ext, "time", time);
    EventLogger.logSession("session", ext);
    // Each session record is followed by sendLog so pending events get flushed.
    sendLog();
  }

  public static void sendLog() {
    // Asks the module registry for a RepeatingTimer and starts it with EventLogger.flush as the
    // callback.
    ModuleRegistry.getInstance().createInstance(RepeatingTimer.class).start(1000L, 0L, (arg) -> EventLogger.flush());
  }
}
