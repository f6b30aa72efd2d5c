/*
 * Builds the push module's component registry, in which StartupTask resolves to PushStartupTask
 * and PushInitializer resolves to the Getui and JPush initializers. getInstance lazily creates the
 * single factory that all callers share.
 */
package cm.push;

import android.content.Context;

import cm.lib.core.contract.Container;
import cm.lib.core.contract.InstanceFactory;
import cm.lib.core.im.BaseFactory;
import cm.push.sdk.GetuiInitializer;
import cm.push.sdk.JPushInitializer;
import cm.push.sdk.PushInitializer;
import cm.push.startup.PushStartupTask;
import cm.push.startup.StartupTask;

import java.util.HashMap;

public class PushFactory extends BaseFactory {

    private static volatile Container instance;
    private static Context appContext;

    public PushFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        // Each entry pairs its implementation classes with an InstanceFactory array of the same
        // length; every slot here is null.
        mCMFactoryInterfaceMap.put(StartupTask.class, new FactoryEntry(new Class[]{PushStartupTask.class}, new InstanceFactory[]{null}));
        mCMFactoryInterfaceMap.put(PushInitializer.class, new FactoryEntry(new Class[]{GetuiInitializer.class, JPushInitializer.class}, new InstanceFactory[]{null, null}));
    }

    public static Container getInstance() {
        // The volatile field lets this unlocked read see a fully built factory, and the second
        // check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PushFactory.class) {
                if (instance == null) {
                    instance = new PushFactory();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        appContext = context;
    }
}
