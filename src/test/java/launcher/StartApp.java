package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alvaza.app.idiom.main.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import support.TestEnv;

/**
 * The start command (see README): starts the backend stand-in, lets Robolectric create the manifest's
 * application and launches the launcher activity, does the device's part (grants the permissions asked)
 * and the user's (agrees to the policy), and prints each screen and dialog until the game or main
 * screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The dialogs shown so far, and the screen in front. */
    public final List<Dialog> seen = new ArrayList<>();
    public Activity current;

    @BeforeClass
    public static void backend() {
        // before the application is created, so its first requests already reach the stand-in
        System.out.println("[start] backend stand-in at " + TestEnv.backend());
    }

    @Test
    public void start() throws Exception {
        // 30 000 ms of main-looper time, which is 300 passes of 100 ms each, not wall time.
        Activity end = run(30_000);
        if (end == null) throw new AssertionError("the game or main screen did not show");
    }

    /** Runs the start for up to timeoutMs of app time; returns the game or main screen once it shows, else null. */
    public Activity run(long timeoutMs) throws Exception {
        return run(timeoutMs, true);
    }

    /**
     * With grant false the requested permissions stay ungranted, so the app sees a device where
     * the user has not allowed them yet.
     */
    public Activity run(long timeoutMs, boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // Before any screen, since Android creates a process's providers before its first
        // activity.
        TestEnv.startProviders(app);
        // Without GET_PERMISSIONS, requestedPermissions is left null.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (grant) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
            System.out.println("[device] granted " + String.join(", ", info.requestedPermissions));
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = open(launch);
        return follow(timeoutMs);
    }

    /** Goes on with the start: answers the dialogs and opens the screens started, as above. */
    public Activity follow(long timeoutMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // t counts looper time: each pass moves the main looper's clock 100 ms.
        for (long t = 0; t < timeoutMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time for background threads, such as requests to the backend, to post back.
            // idleFor only moves the looper's clock.
            Thread.sleep(5);
            // a copy: agreeing may open the next dialog (the GPS prompt) while this loop runs
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                // getShownDialogs keeps dialogs after they close. isShowing skips those, and seen
                // keeps a dialog from being printed and answered twice.
                if (dialog.isShowing() && !seen.contains(dialog)) {
                    seen.add(dialog);
                    System.out.println("[dialog] " + dialog.getClass().getName() + " " + texts(dialog.getWindow().getDecorView()));
                    // Only a dialog with this agree view gets an answer; any other is printed and
                    // left open.
                    View agree = dialog.findViewById(cm.lib.R.id.tv_agree);
                    if (agree != null) {
                        System.out.println("[user] agrees: " + ((TextView) agree).getText());
                        agree.performClick();
                    }
                }
            }
            // One started intent per pass, so two started together open 100 ms apart. An intent
            // without a component is dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = open(next);
            }
            // The game counts only once Unity shows, not when its activity is created.
            if (current instanceof UnityPlayerActivity && ((UnityPlayerActivity) current).isUnityShowing()) {
                System.out.println("[screen] the game shows; sent to Unity: " + UnityPlayer.sentMessages());
                return current;
            }
            if (current instanceof MainActivity) {
                // Another 500 ms, so content posted after the screen resumed is in what is
                // printed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                System.out.println("[screen] main screen " + texts(current.getWindow().getDecorView()));
                return current;
            }
        }
        return null;
    }

    /**
     * Needs an explicit component naming a class on the test class path. setup() takes the
     * activity through create, start and resume to visible.
     */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[screen] " + type.getName() + " " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view, INVISIBLE or GONE, is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
