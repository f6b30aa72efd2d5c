/*
 * Startup step for push that logs a "push" "init" event, then fetches the Getui and the JPush
 * initializers from PushFactory and initializes them in that order with the same context.
 */
package cm.push.startup;

import android.content.Context;

import app.lib.utils.EventLogger;
import cm.push.PushFactory;
import cm.push.sdk.GetuiInitializer;
import cm.push.sdk.JPushInitializer;
import cm.push.sdk.PushInitializer;

public class PushStartupTask implements StartupTask {

    @Override
    public void init(Context context) {
        EventLogger.logEvent("push", "init", null);
        PushFactory.getInstance().createInstance(PushInitializer.class, GetuiInitializer.class).init(context);
        PushFactory.getInstance().createInstance(PushInitializer.class, JPushInitializer.class).init(context);
    }
}
