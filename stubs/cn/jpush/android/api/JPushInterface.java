// Stand-in for the JPush Android client's JPushInterface (only JPush's server-side Java SDK is served): no push service here, it logs init and opened-notification reports.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init, collection auth=" + JCollectionAuth.isAuth());
    }

    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        Log.i(TAG, "notification opened msgId=" + msgId + " platform=" + platform
                + (initialized ? "" : " (before init)"));
    }
}
