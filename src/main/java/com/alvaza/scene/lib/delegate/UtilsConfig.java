/*
 * Reads the remote config JSON and install time from the RemoteConfig service, and passes a
 * config-loaded signal on to registered listeners. The static block subscribes to RemoteConfig
 * once, when the class loads. After that, every finished config request calls onConfigLoaded on
 * each listener, whether the request succeeded or not.
 */
package com.alvaza.scene.lib.delegate;

import cm.logic.core.config.in.ConfigListener;
import cm.logic.core.config.in.RemoteConfig;
import cm.logic.utils.ServiceLocator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UtilsConfig {

    /**
     * Copy-on-write lets notify iterate while other threads add listeners, without a
     * ConcurrentModificationException.
     */
    private static List<IConfigListener> callbackList = new CopyOnWriteArrayList<>();

    public interface IConfigListener {
        void onConfigLoaded();
    }

    /**
     * Null and already-registered listeners are skipped, so each listener is called once per
     * notification.
     */
    public static void addListener(IConfigListener callback) {
        if (!callbackList.contains(callback) && callback != null) {
            callbackList.add(callback);
        }
    }

    public static JSONObject getConfig() {
        return ServiceLocator.getLogicService(RemoteConfig.class).getConfigJson();
    }

    static {
        ServiceLocator.getLogicService(RemoteConfig.class).addListener(new ConfigListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean success) {
                UtilsConfig.notify(IConfigListener::onConfigLoaded);
            }

            @Override
            public void onLoadConfigAsyncComplete(boolean success) {

            }
        });
    }

    private static void notify(Action<IConfigListener> action) {
        if (callbackList == null) {
            return;
        }
        for (IConfigListener callback : callbackList) {
            action.action(callback);
        }
    }

    public static long getIconTime() {
        return ServiceLocator.getLogicService(RemoteConfig.class).getInstallTime();
    }
}
