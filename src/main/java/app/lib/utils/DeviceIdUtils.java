package app.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cm.lib.ModuleRegistry;

import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** Ids of this device and install, kept in the app's MMKV store once made. */
public class DeviceIdUtils {

    public static String getDeviceId() {
        return getDeviceId(ModuleRegistry.getContext());
    }

    /** The Android id when the system gives a usable one, else a random id; stable per install. */
    public static String getDeviceId(Context context) {
        String id = MmkvStore.getString("device_id", "");
        if (!TextUtils.isEmpty(id)) return id;
        id = getAndroidId(context);
        if (TextUtils.isEmpty(id) || id.matches("0*")) id = UUID.randomUUID().toString().replace("-", "");
        MmkvStore.putString("device_id", id);
        return id;
    }

    public static String getUniqueId() {
        String id = MmkvStore.getString("unique_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            MmkvStore.putString("unique_id", id);
        }
        return id;
    }

    public static String getPhoneId(Context context) {
        return getDeviceId(context);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return null == id ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** "" where the system withholds it (no permission, or Android 10 and later). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null == tm ? null : tm.getImei();
            return null == imei ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (null == mac) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }

    public static String getOaid() {
        return MmkvStore.getString("oaid", "");
    }

    public static void saveOaid(String oaid) {
        MmkvStore.putString("oaid", oaid);
    }

    /** The Shumeng device id, once the Shumeng service has given one (stored under "shumeng_id"). */
    public static String getShumengId() {
        return MmkvStore.getString("shumeng_id", "");
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The country the server reported for this device's address. */
    public static String getCountry(Context context) {
        return MmkvStore.getString("country", "");
    }

    public static void setCountry(Context context, String country) {
        MmkvStore.putString("country", country);
    }

    public static String getIpCountry(Context context) {
        return getCountry(context);
    }

    public static String getSimCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = null == tm ? null : tm.getSimCountryIso();
            return null == iso ? "" : iso;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable() {
        Context context = ModuleRegistry.getContext();
        return null != context && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static JSONObject getBasicInfo(Context context) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "device_id", getDeviceId(context));
        JsonUtils.put(json, "android_id", getAndroidId(context));
        JsonUtils.put(json, "oaid", getOaid());
        JsonUtils.put(json, "country", getCountry(context));
        JsonUtils.put(json, "sdk", getSdkVersion());
        JsonUtils.put(json, "brand", Build.BRAND);
        JsonUtils.put(json, "model", Build.MODEL);
        return json;
    }
}
