package app.lib.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/** The device and app fields every config request carries. */
public class DeviceInfoUtils {
    public static JSONObject getBaseParams(Context context) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "pkg", context.getPackageName());
        // version_code is 0 and version_name "" when the package info can't be read.
        JsonUtils.put(json, "version_code", AppInfoUtils.getVersionCode(context));
        JsonUtils.put(json, "version_name", AppInfoUtils.getVersionName(context));
        JsonUtils.put(json, "channel", ChannelUtils.readChannel(context));
        // May create and store the device id on first use.
        JsonUtils.put(json, "device_id", DeviceIdUtils.getDeviceId(context));
        JsonUtils.put(json, "os_version", Build.VERSION.SDK_INT);
        JsonUtils.put(json, "brand", Build.BRAND);
        JsonUtils.put(json, "model", Build.MODEL);
        return json;
    }
}
