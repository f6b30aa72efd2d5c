/*
 * Receives JPush wake callbacks and, after the base handling, records the wake type twice: in the
 * logged event name and as the value tracked under "jiguang".
 */
package cm.push.receivers;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.EventReporter;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;

import cn.jpush.android.service.WakedResultReceiver;

import org.json.JSONObject;

public class JiGuangWakeReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject,"type",wakeType);
        // A wake type of 3, for example, logs the event "jg_wake_3" with no properties.
        EventLogger.logEvent("jg_wake_" + wakeType, (JSONObject) null);
        ModuleRegistry.getInstance().createInstance(EventReporter.class).track("jiguang",""+wakeType);
    }
}
