// Stand-in for the Getui wake SDK's WusManager: keeps the registered user activity and service and logs init; there is no push service here.
package com.sdk.plus;

import android.content.Context;
import android.util.Log;

public class WusManager {

    private static final WusManager INSTANCE = new WusManager();

    private Class<?> userActivity;
    private Class<?> userService;

    public static WusManager getInstance() {
        return INSTANCE;
    }

    public void registerUserActivity(Class<?> activity) {
        userActivity = activity;
    }

    public void registerUserService(Class<?> service) {
        userService = service;
    }

    public void init(Context context) {
        Log.i("WusManager", "init, activity=" + name(userActivity) + " service=" + name(userService));
    }

    private static String name(Class<?> type) {
        return type == null ? null : type.getName();
    }
}
