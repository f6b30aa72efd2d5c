/*
 * Receives wake results from the Getui SDK. Each wake logs a "ge_wake" event with no properties
 * and tracks "getui" with an empty value through the EventReporter from ModuleRegistry; the client
 * id callback does nothing.
 */
package cm.push.receivers;

import android.content.Context;
import android.content.Intent;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.EventReporter;
import app.lib.utils.EventLogger;

import com.sdk.plus.WakedResultReceiver;

import org.json.JSONObject;

public class GeTuiWakeReceiver extends WakedResultReceiver {

    @Override
    public void onReceivedCid(String cId) {

    }

    @Override
    public void onWaked(Context context, Intent intent) {
        EventLogger.logEvent("ge_wake", (JSONObject) null);
        ModuleRegistry.getInstance().createInstance(EventReporter.class).track("getui","");
    }
}
