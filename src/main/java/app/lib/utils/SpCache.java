/*
 * Mirrors each write into both a SharedPreferences file and MmkvStore. Reads try MMKV first and
 * fall back to SharedPreferences, copying any value found there into MMKV. init must run before
 * use, after MmkvStore.init; it picks the default preferences file in the main process and a file
 * named after the process otherwise. A stored value equal to the caller's default cannot be told
 * apart from a missing one, so such reads always fall through.
 */
package app.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SpCache {

    public static void init(Context context) {
        // 初始化SharedPreferences
        if (DeviceUtils.isMainProcess(context)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            String processName = DeviceUtils.getProcessName(context);
            sp = context.getSharedPreferences(processName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Null until init runs.
     */
    private static SharedPreferences sp;

    // putInt方法
    public static void putInt(String key, int value) {
        // SharedPreferences和MMKV都存
        sp.edit().putInt(key, value).apply(); // 异步存储
        MmkvStore.putInt(key, value);
    }

    // putLong方法
    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
        MmkvStore.putLong(key, value);
    }

    // putString方法
    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        MmkvStore.putString(key, value);
    }

    // putBoolean方法
    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        MmkvStore.putBoolean(key, value);
    }

    // getInt方法
    public static int getInt(String key, int defaultValue) {
        // 首先尝试从MMKV读取
        int result = MmkvStore.getInt(key, defaultValue);
        if (result != defaultValue) {
            return result;
        }
        // 如果MMKV中没有，再尝试从SharedPreferences读取
        result = sp.getInt(key, defaultValue);
        // Only values that differ from the default are copied, so a stored value equal to the
        // default is never migrated.
        if (result != defaultValue) {
            // 如果从SharedPreferences读取到了，也存到MMKV中
            MmkvStore.putInt(key, result);
        }
        return result;
    }

    // getLong方法
    public static long getLong(String key, long defaultValue) {
        long result = MmkvStore.getLong(key, defaultValue);
        if (result != defaultValue) {
            return result;
        }
        result = sp.getLong(key, defaultValue);
        if (result != defaultValue) {
            MmkvStore.putLong(key, result);
        }
        return result;
    }

    // getString方法
    public static String getString(String key, String defaultValue) {
        String result = MmkvStore.getString(key, defaultValue);
        // TextUtils.equals treats two nulls as equal, so a null default also works as the marker
        // for an absent value.
        if (!TextUtils.equals(result, defaultValue)) {
            return result;
        }
        result = sp.getString(key, defaultValue);
        if (!TextUtils.equals(result, defaultValue)) {
            MmkvStore.putString(key, result);
        }
        return result;
    }

    // getBoolean方法
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result = MmkvStore.getBoolean(key, defaultValue);
        if (result != defaultValue) {
            return result;
        }
        result = sp.getBoolean(key, defaultValue);
        if (result != defaultValue) {
            MmkvStore.putBoolean(key, result);
        }
        return result;
    }

}
