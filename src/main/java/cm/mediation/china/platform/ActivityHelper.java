package cm.mediation.china.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Starting and preparing the full-screen ad pages.
 */
public class ActivityHelper {
    /** Starts the page; a context that is not an Activity starts it in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // On Android, starting an activity from a non-Activity context without this flag
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Full screen, no title, kept on while the ad plays. */
    public static void prepare(Activity activity) {
        Window window = activity.getWindow();
        // Both flags apply only to this page's window and end when the page closes.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
