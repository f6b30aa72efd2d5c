package cm.lib.core.im;

import android.text.TextUtils;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.EventReporter;
import cm.lib.core.contract.LaunchTracker;
import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TimerCallback;
import app.lib.utils.AppLaunchMode;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;

import org.json.JSONObject;

public class WakeReporter implements EventReporter, LaunchTracker {

    private RepeatingTimer timer;
    private boolean started = false;
    private String wakeType = null;

    @Override
    public void flush() {
        //only start once
        if(started) return;
        // Set before the launch mode check, so later calls do nothing whatever the mode.
        started = true;
        wakeType = null;

        int launchMode = AppLaunchMode.getMode();
        if(3==launchMode||2==launchMode){
            timer = ModuleRegistry.getInstance().createInstance(RepeatingTimer.class);
            // One-shot 50 second timer; if no wake type is tracked first, onTimeout reports
            // "other".
            timer.start(50000, 0L, new TimerCallback() {
                @Override
                public void onComplete(long id) {
                    onTimeout(id);
                }
            });
        }
    }

    private void onTimeout(long id){
        //no wake type was reported before the timeout
        track("other", "");
    }

    @Override
    public void track(String wakeType, String extraInfo) {
        // Any track call, including the timeout's own, stops the pending timer first.
        if(null!=timer) timer.cancel();

        //only report once
        if(!TextUtils.isEmpty(this.wakeType)||!started) return;

        //only report for launch modes 2 and 3
        int launchMode = AppLaunchMode.getMode();
        if(3==launchMode||2==launchMode){
            this.wakeType = wakeType;
            JSONObject e = new JSONObject();
            JsonUtils.put(e, "type", this.wakeType);
            if(!TextUtils.isEmpty(extraInfo)){
                JsonUtils.put(e, "extra", extraInfo);
            }
            EventLogger.log("wake", e);
        }
    }
}
