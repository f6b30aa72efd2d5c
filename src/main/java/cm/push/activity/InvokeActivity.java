/*
 * Activity registered with the Getui SDK in GetuiInitializer; after the base onCreate it logs an
 * "activity" event tagged with type "getui".
 */
package cm.push.activity;

import android.os.Bundle;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;

import com.sdk.plus.EnhActivity;

import org.json.JSONObject;

public class InvokeActivity extends EnhActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject keys = new JSONObject();
        JsonUtils.put(keys,"type","getui");
        EventLogger.logEvent("activity",keys);
    }

}
