/*
 * Static facade over a single MMKV instance that holds the app's key-value data. init must run
 * before any other method, because every getter and setter dereferences the static field it
 * assigns. The main process gets the default instance, and each other process gets an instance
 * named after that process, so processes keep separate data. Setters write either through the
 * SharedPreferences-style editor or through encode, and getters read with a default supplied by
 * the caller.
 */
package app.lib.utils;

import android.content.Context;
import android.os.Parcelable;

import cm.lib.ModuleRegistry;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MmkvStore {

    /**
     * Null until init runs; it is assigned once per process.
     */
    private static MMKV mmkv;

    public static <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> clz, T defaultValue) {
        return mmkv.decodeParcelable(key, clz, defaultValue);
    }

    /**
     * Opens an extra instance whose ID is the process name followed by id; process "p" with id
     * "cache" gives the ID "pcache".
     */
    public static MMKV getMmkvById(String id) {
        String processName = DeviceUtils.getProcessName(ModuleRegistry.getContext());
        return MMKV.mmkvWithID(processName + id);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clz) {
        return mmkv.decodeParcelable(key, clz);
    }

    public static void init(Context context) {
        // MMKV.initialize has to come before any instance is created, so it runs before the branch
        // below.
        MMKV.initialize(context);
        // 根据进程类型初始化不同的MMKV实例
        if (DeviceUtils.isMainProcess(context)) {
            mmkv = MMKV.defaultMMKV();
        } else {
            // 其他进程使用进程特定实例
            String processName = DeviceUtils.getProcessName(context);
            mmkv = MMKV.mmkvWithID(processName);
        }
    }

    /**
     * Doubles, Parcelables and byte arrays go through encode, and the other types go through the
     * editor.
     */
    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static void putFloat(String key, float value) {
        mmkv.edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        mmkv.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        mmkv.edit().putLong(key, value).apply();
    }

    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    public static void putString(String key, String value) {
        mmkv.edit().putString(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        mmkv.edit().putStringSet(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        mmkv.edit().putBoolean(key, value).apply();
    }

    public static void putBytes(String key, byte[] value) {
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    /**
     * Only getInt and getLong catch read exceptions and fall back to the default; the other
     * getters let them propagate.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            return mmkv.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return mmkv.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.getFloat(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return mmkv.getStringSet(key, defaultValue);
    }

    /**
     * The one-argument getters default to false, 0, 0L and "", except getDouble, which uses
     * decodeDouble's own default.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static double getDouble(String key) {
        return mmkv.decodeDouble(key);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static byte[] getBytes(String key) {
        return mmkv.decodeBytes(key);
    }

    public static void remove(String key) {
        mmkv.edit().remove(key).apply();
    }
}
