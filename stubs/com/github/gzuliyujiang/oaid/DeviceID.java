// Stand-in for the OAID library's DeviceID (served on JitPack only): the device has no vendor ID service here, so the OAID is an id made once per install and kept in the app's preferences.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class DeviceID {

    private static final String PREFS = "oaid_device_id";
    private static final String KEY_OAID = "oaid";

    /** Answers through the getter on the main thread, as the library does. */
    public static void getOAID(Context context, IGetter getter) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                getter.onOAIDGetComplete(readOrCreate(context.getApplicationContext()));
            } catch (RuntimeException e) {
                getter.onOAIDGetError(e);
            }
        });
    }

    private static synchronized String readOrCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY_OAID, null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, oaid).apply();
        }
        return oaid;
    }
}
