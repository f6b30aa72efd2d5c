// Stand-in for the Umeng common SDK's UMConfigure (not served on Maven Central): logs the settings it is given, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static final String TAG = "UMConfigure";

    private static boolean logEnabled;
    private static boolean preInitialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channelName) {
        preInitialized = true;
        log("preInit appkey=" + appkey + " channel=" + channelName);
    }

    public static void init(Context context, String appkey, String channelName, int type, String pushSecret) {
        log("init appkey=" + appkey + " channel=" + channelName + " deviceType=" + type
                + (preInitialized ? "" : " (without preInit)"));
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        log("policy granted=" + granted);
    }

    private static void log(String text) {
        if (logEnabled) {
            Log.i(TAG, text);
        }
    }
}
