package cm.logic.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

/**
 * An empty, see-through screen the mediation opens when no screen of the app is current, so that
 * ad SDKs have an activity to show on. It leaves as soon as it is covered or touched.
 */
public class TransparentActivity extends Activity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TransparentActivity.class);
        // NEW_TASK is required when context is not an Activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps it from staying in the back stack once something covers it.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
