package app.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getAppName(Context context) {
        return getAppName(context, context.getPackageName());
    }

    /** The label of an installed package; "" when it isn't installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // String.valueOf turns the label CharSequence into plain text.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMainProcessName(Context context) {
        // The process name from the manifest, which is the package name unless the manifest sets
        // another.
        return context.getApplicationInfo().processName;
    }
}
