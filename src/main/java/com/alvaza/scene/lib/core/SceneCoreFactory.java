/*
 * Lazily builds one shared factory that binds the ISceneProvider interface to PluginLoader, and
 * hands out instances through create(). init stores an application Context for getContext() and
 * registers the shared factory with JsonUtils, so it should run before code that relies on either.
 */
package com.alvaza.scene.lib.core;

import android.content.Context;

import cm.lib.core.contract.Container;
import cm.lib.core.contract.Marker;
import cm.lib.core.im.CMFactory;
import app.lib.utils.JsonUtils;
import com.alvaza.scene.lib.core.in.ISceneProvider;
import com.alvaza.scene.lib.core.loader.PluginLoader;

import java.util.HashMap;

public class SceneCoreFactory extends CMFactory {

    public SceneCoreFactory() {

        // Binds the provider interface to its implementation class.
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(ISceneProvider.class, new FactoryEntry(new Class[]{PluginLoader.class}, new Marker[]{null}));
    }

    private static Container factory;

    /**
     * Double-checked locking: the outer null check skips the lock once the factory exists, and the
     * inner one stops two threads that both saw null from each building a factory.
     */
    public static Container getInstance() {
        if (factory == null) {
            synchronized (SceneCoreFactory.class) {
                if (factory == null) {
                    factory = new SceneCoreFactory();
                }
            }
        }
        return factory;
    }

    public static <T> T create(Class<T> _T) {
        return getInstance().createInstance(_T);
    }



    private static Context context;

    /**
     * Each call replaces the stored Context, and getContext() returns null until the first call.
     */
    public static void init(Context context1) {
        context = context1;
        JsonUtils.register(SceneCoreFactory.getInstance());
    }

    public static Context getContext() {
        return context;
    }
}
