// Stand-in for the Shumeng (shuzilm) device-id SDK: a query id made once per install and kept in the app's preferences, and a device report that tells no device classes apart (device_type 0).
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Main {

    private static final String PREFS = "shumeng_device_id";
    private static final String KEY_QUERY_ID = "query_id";

    public static void init(Context context, String key) {
        Log.i("Shumeng", "init");
    }

    /** The device's query id; the same on every call for one install. */
    public static synchronized String getQueryID(Context context, String channel, String message) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_QUERY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_QUERY_ID, id).apply();
        }
        return id;
    }

    /** The device report for a scene, a JSON object: {@code query_id}, {@code device_type}, {@code scene}. */
    public static String getDeviceData(Context context, String scene) {
        JSONObject data = new JSONObject();
        try {
            data.put("query_id", getQueryID(context, null, scene));
            data.put("device_type", 0);
            data.put("scene", scene);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }
}
