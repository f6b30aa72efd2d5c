// Stand-in for the JPush client's JCollectionAuth: keeps whether the user allowed data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth;

    public static void setAuth(Context context, boolean allowed) {
        auth = allowed;
    }

    public static boolean isAuth() {
        return auth;
    }
}
