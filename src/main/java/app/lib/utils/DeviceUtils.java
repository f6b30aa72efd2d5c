/*
 * Answers questions about the running process and the device. getProcessName resolves the current
 * process name through three fallbacks and caches the result in a static field, and isMainProcess
 * compares that name with AppUtils' main process name. isVpnActive first checks the
 * policy-agreement and foreground gates in PermissionUtils, and only then scans network
 * interfaces. The remaining checks read system settings or delegate to FlagChecker.
 */
package app.lib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cm.lib.utils.system.FlagChecker;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtils {

    /**
     * Application.getProcessName exists only from API 28, so older releases get null and
     * getProcessName falls through to the next source.
     */
    public static String getCurrentProcessNameApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // 获取当前进程名和主进程名
        String currentProcessName = getProcessName(context);
        String mainProcessName = AppUtils.getMainProcessName(context);

        // An unresolved name on either side yields false rather than treating this process as the
        // main one.
        if (TextUtils.isEmpty(currentProcessName) || TextUtils.isEmpty(mainProcessName)) {
            return false;
        }
        return TextUtils.equals(currentProcessName, mainProcessName);
    }

    /**
     * Calls the hidden static ActivityThread.currentProcessName through reflection; any failure,
     * or a result that is not a String, leaves null.
     */
    public static String getProcessNameReflect() {
        String processName = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Cache shared by all callers of getProcessName; an empty or null result is not treated as
     * cached, so the lookups run again on the next call.
     */
    private static String processName;

    /**
     * Tries the API 28 method, then reflection, then the ActivityManager scan; the last result is
     * stored and returned even when it is null.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameApi28();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromAm(context);
        return processName;
    }

    /**
     * Finds the entry whose pid matches this process; returns null if the context, the service or
     * the list is missing, or if no entry matches.
     */
    public static String getProcessNameFromAm(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static boolean isVpnActive() {
        try {
            // Network interfaces are not enumerated unless the policy is agreed (or overridden)
            // and the app counts as foreground (or overridden).
            if (!PermissionUtils.isAgreedOrOverridden()) {
                return false;
            }
            if (!PermissionUtils.isAppForeground()) {
                return false;
            }
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(enumeration)) {
                // An interface counts only if it is up, has at least one address and is named tun0
                // or ppp0; any exception during the scan yields false.
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRooted() {
        // Delegates entirely to FlagChecker's primary flag.
        return FlagChecker.isPrimaryEnabled();
    }

    // 是否启用开发者选项
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        // Reads the Global key through Settings.Secure.getInt with a default of 0, so an absent
        // value counts as disabled.
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isSimulator() {
        return FlagChecker.isSecondaryEnabled();
    }

    // 是否已启用 ADB 调试模式
    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) != 0;
    }

}
