package app.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads this app's own package data; every getter falls back instead of throwing when the package
 * manager can't answer.
 */
public class AppInfoUtils {
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info is unavailable, so callers can't tell that apart from a real
        // version code of 0.
        return null == info ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return null == info || null == info.versionName ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    /**
     * null on any failure; callers above turn that into 0 or "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Installed apps, system apps counted only when includeSystem. */
    public static int getInstalledAppCount(Context context, boolean includeSystem) {
        int count = 0;
        // Counts only the apps the package manager lists to this app; flag 0 asks for no extra
        // data.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (includeSystem || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) count++;
        }
        return count;
    }

    /** Packages of the accessibility services that are switched on. */
    public static List<String> getAccessibilityPackages(Context context) {
        List<String> packages = new ArrayList<>();
        // The setting lists enabled services as "package/class" entries joined by ':'.
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) return packages;
        for (String service : enabled.split(":")) {
            // An entry without '/' is taken whole as the package name.
            String pkg = service.contains("/") ? service.substring(0, service.indexOf('/')) : service;
            // One package may run several services, so it is added once: "a.b/.S1:a.b/.S2:c.d/.T"
            // gives [a.b, c.d]. Entries with an empty package are skipped.
            if (!TextUtils.isEmpty(pkg) && !packages.contains(pkg)) packages.add(pkg);
        }
        return packages;
    }

    public static int getAccessibilityAppCount(Context context) {
        return getAccessibilityPackages(context).size();
    }
}
