/*
 * Extends the JPush DActivity so that each creation logs an "activity" event tagged "jiguang"
 * after the base class has run; onNewIntent only delegates to the base class.
 */
package cm.push.activity;

import android.content.Intent;
import android.os.Bundle;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;

import cn.jpush.android.service.DActivity;

import org.json.JSONObject;

public class JPullActivity extends DActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject keys = new JSONObject();
        JsonUtils.put(keys,"type","jiguang");
        EventLogger.logEvent("activity",keys);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
