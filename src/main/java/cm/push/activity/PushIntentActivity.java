/*
 * Handles a tap on a push notification without showing any UI of its own. onCreate reads the
 * payload from the intent's data URI, or else from the "JMessageExtra" extra, and parses it with
 * Gson into a PushMessage. It then reports the open to JPush and passes the "scene" extra to
 * dealClick, which logs the click and sends an intent to the app's splash action. The activity
 * finishes on every path.
 */
package cm.push.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import cm.push.message.PushMessage;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import org.json.JSONObject;

public class PushIntentActivity extends AppCompatActivity {

    private static final String ACTION_SPLASH = ".action.splash";

    /**
     * Failures from the JPush report are ignored, so a reporting problem does not stop the app
     * from opening.
     */
    private void report(String msgId, byte type) {
        try {
            JPushInterface.reportNotificationOpened(getApplicationContext(), msgId, type);
        } catch (Exception e) {

        }
    }

    private void logNotificationClick(String scene) {
        JSONObject props = new JSONObject();
        JsonUtils.put(props, "scene", scene);
        EventLogger.logEvent("notification", "click", props);
    }

    private void dealClick(String scene) {
        try {
            Log.i("liming", "scene:" + scene);

            logNotificationClick(scene);

            Intent intent = new Intent();
            // The target is matched by action and category rather than by class; a package name of
            // com.example.app gives the action com.example.app.action.splash.
            intent.setAction(getPackageName() + ACTION_SPLASH);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(VALUE_STRING_EXTRA_TYPE, "notification");
            intent.putExtra(VALUE_STRING_EXTRA_SCENE, scene);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 888 with FLAG_UPDATE_CURRENT reuses one pending intent, replacing its
            // extras with the latest scene; FLAG_IMMUTABLE as the target SDK requires.
            PendingIntent.getActivity(this, 888, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (Exception e) {

        }
    }

    public static final String VALUE_STRING_EXTRA_TYPE = "intent_extra_type";
    public static final String VALUE_STRING_EXTRA_SCENE = "intent_extra_scene";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String data = null;

        try {
            // The data URI takes precedence; the extra is read only when the URI is absent or
            // gives an empty string.
            if (getIntent().getData() != null) {
                data = getIntent().getData().toString();
            }
            if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }

            Log.i("liming", "data:" + data);
            Gson gson = new Gson();
            // Gson returns null for a null payload and throws on a malformed one; either way, a
            // later call throws into the catch, which finishes without reporting or opening the
            // splash.
            PushMessage bean = gson.fromJson(data, PushMessage.class);
            Log.i("liming", "bean:" + bean.toString());
            report(bean.getMsgId(), bean.getType());
            dealClick((String) bean.getExtras().get("scene"));

            finish();
        } catch (Exception e) {
            Log.i("liming", e.getMessage());
            finish();
        }
    }
}
