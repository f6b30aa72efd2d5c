/*
 * Static facade over MmkvStore for typed key-value reads and writes. It also exposes the install
 * time, a generated request id and MMKV instances looked up by id. Getters without a default call
 * their two-argument form with a fixed fallback: empty string, null set, 0, 0f or false.
 * getDouble(key) is the exception and calls MmkvStore's one-argument method directly.
 */
package com.alvaza.scene.lib.delegate;

import android.content.Context;
import android.os.Parcelable;

import cm.lib.ModuleRegistry;
import app.lib.utils.AppLaunchMode;
import app.lib.utils.DeviceIdUtils;
import app.lib.utils.MmkvStore;
import app.lib.utils.TextCodec;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class UtilsMMkvDelegate {

    public static void remove(String key) {
        MmkvStore.remove(key);
    }

    /**
     * Install time comes from AppLaunchMode for the given context, not from stored keys.
     */
    public static long getInstalledTime(Context context) {
        return AppLaunchMode.getInstallTime(context);
    }

    /**
     * Appends the current millisecond time to the device id and encodes the result. For example,
     * device id "abc" at 1700000000000 gives the input "abc1700000000000", so the input changes
     * every millisecond. The context comes from ModuleRegistry, not from SceneCoreFactory.
     */
    public static String getRequestId() {
        return TextCodec.encode(DeviceIdUtils.getDeviceId(ModuleRegistry.getContext())+System.currentTimeMillis());
    }

    public static byte[] getBytes(String key) {
        return MmkvStore.getBytes(key);
    }

    public static void putBytes(String key, byte[] value) {
        MmkvStore.putBytes(key, value);
    }

    /**
     * Gives callers an MMKV instance looked up by id, for direct use outside these typed helpers.
     */
    public static  MMKV getCustomMMkv(String id){
        return MmkvStore.getMmkvById(id);
    }

    public static void putParcelable(String key, Parcelable value) {
        MmkvStore.putParcelable(key, value);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> aClass) {
        return MmkvStore.getParcelable(key, aClass);
    }

    public static void putString(String key, String value) {
        MmkvStore.putString(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {

        return MmkvStore.getString(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> set) {
        MmkvStore.putStringSet(key, set);
    }

    public static Set<String> getStringSet(String key) {
        // Passes null as the fallback, so callers should be ready for a null set.
        return getStringSet(key, null);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return MmkvStore.getStringSet(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MmkvStore.putLong(key, value);
    }

    public static long getLong(String key) {
        // With a 0 fallback, a stored 0 and a missing key can look alike; use the two-argument
        // form to tell them apart.
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return MmkvStore.getLong(key, defaultValue);
    }

    /**
     * Unlike the two-argument overload, this uses getParcelableOrDefault with a caller-supplied
     * fallback.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> aClass, T defaultValue) {
        return MmkvStore.getParcelableOrDefault(key, aClass, defaultValue);
    }

    public static void putInt(String key, int value) {
        MmkvStore.putInt(key, value);
    }
    public static int getInt(String key) {
        return getInt(key, 0);
    }
    public static int getInt(String key, int defaultValue) {
        return MmkvStore.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getBoolean(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        MmkvStore.putFloat(key, value);
    }
    public static float getFloat(String key) {
        return getFloat(key, 0);
    }
    public static float getFloat(String key, float defaultValue) {
        return MmkvStore.getFloat(key, defaultValue);
    }

    public static void putDouble(String key, double value) {
        MmkvStore.putDouble(key, value);
    }
    public static double getDouble(String key) {
        // Supplies no fallback here and leaves the default to MmkvStore.getDouble(key).
        return MmkvStore.getDouble(key);
    }
    public static double getDouble(String key, double defaultValue) {
        return MmkvStore.getDouble(key, defaultValue);
    }

}
