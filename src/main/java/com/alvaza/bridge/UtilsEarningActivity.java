/*
 * Opens activity screens by type code and relays their close results to registered listeners, both
 * through the shared EventBus. startActivity turns a code into an open event posted on the main
 * thread, and a static subscription made when the class loads forwards Integer close results to
 * each listener.
 */
package com.alvaza.bridge;

import android.os.Handler;
import android.os.Looper;

import app.lib.utils.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

public class UtilsEarningActivity {
  private static final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Copy-on-write so the close handler can iterate while listeners register or unregister from
   * other threads.
   */
  private static CopyOnWriteArrayList<IEarningActivityListener> listeners = new CopyOnWriteArrayList<>();

  /**
   * Type codes accepted by startActivity; any other code posts nothing.
   */
  private static final int TURNTABLE = 6;
  private static final int SHAKE = 8;
  private static final int RED_PACKET_RAIN = 9;
  private static final int HUNDRED = 11;

  static {
    // Subscribed once when the class initialises, so close events are forwarded only after the
    // class has been loaded; payloads that are not Integer are dropped.
    EventBus.INSTANCE.subscribe("event_type_earning_activity_close", data -> {
      if (data instanceof Integer) {
        for (IEarningActivityListener listener : listeners) {
          listener.onClose((Integer) data);
        }
      }
      return null;
    });
  }

  public static void startActivity(int type) {
    mHandler.post(() -> {
      switch (type) {
        case TURNTABLE:
          EventBus.INSTANCE.post("event_type_open_lottery", "");
          break;
        case SHAKE:
          EventBus.INSTANCE.post("event_type_open_shake", "");
          break;
        case RED_PACKET_RAIN:
          EventBus.INSTANCE.post("event_type_open_red_packet_rain", "");
          break;
        case HUNDRED:
          EventBus.INSTANCE.post("event_type_open_hundred", "");
          break;
      }
    });
  }

  public static void register(IEarningActivityListener listener) {
    // Null and already registered listeners are ignored, so each listener is called once per close
    // event.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void unRegister(IEarningActivityListener listener) {
    if (listener != null) {
      listeners.remove(listener);
    }
  }
}
