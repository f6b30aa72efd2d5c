package cm.lib.core.im;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cm.lib.core.contract.AppInitializer;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks, AppInitializer {
    /**
     * Keyed by Activity class, so two live instances of the same class share one start time and
     * the later start overwrites the earlier.
     */
    private Map<Class, Long> startTimes = new HashMap<>();

    @Override
    public void init(Application context) {
        if(null==context) return;
        context.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        startTimes.put(activity.getClass(), startTime);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Long startTime = startTimes.get(activity.getClass());
        // A stored 0 means this class's duration was already reported; it stays skipped until the
        // next start.
        if(null==startTime||startTime==0) return;
        long stopTime = System.currentTimeMillis();
        long duration = stopTime - startTime;
        // A wall clock set backwards can give a zero or negative duration, which is dropped
        // without logging.
        if(duration<=0) return;
        // Zeroed after a report so a second stop without a new start cannot log the same session
        // twice.
        startTimes.put(activity.getClass(), 0l);
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "name", activity.getClass().getName());
        // Duration is in milliseconds, e.g. start 1000 and stop 4500 logs time 3500.
        JsonUtils.put(data, "time", duration);
        EventLogger.log("session", data);
        EventLogger.flush();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
