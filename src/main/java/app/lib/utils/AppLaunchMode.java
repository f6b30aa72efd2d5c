package app.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cm.lib.ModuleRegistry;

/**
 * How this process was launched, decided once: 1 first launch after install, 2 first launch after
 * an update, 3 any later launch.
 */
public class AppLaunchMode {
    /**
     * 0 means not decided yet; the synchronized getter sets it once per process.
     */
    private static int mode = 0;

    public static synchronized int getMode() {
        if (0 != mode) return mode;
        // Needs setApplication to have run, since getContext is null before that.
        Context context = ModuleRegistry.getContext();
        int version = AppInfoUtils.getVersionCode(context);
        SharedPreferences sp = context.getSharedPreferences("app_launch_mode", Context.MODE_PRIVATE);
        int last = sp.getInt("version_code", -1);
        // Example: stored 41, installed 42 gives 2; stored 42 gives 3; nothing stored gives 1.
        mode = -1 == last ? 1 : last != version ? 2 : 3;
        // Written after the decision, so the next launch of the same version reads 3.
        sp.edit().putInt("version_code", version).apply();
        return mode;
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
