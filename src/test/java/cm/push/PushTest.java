package cm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import app.lib.utils.PermissionUtils;
import cm.push.activity.PushIntentActivity;
import com.alvaza.app.idiom.SplashActivity;
import com.alvaza.app.idiom.util.StartupInitializer;
import cm.push.startup.StartupTask;
import cn.jiguang.api.utils.JCollectionAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void agreeingToThePolicyStartsPushWithTheAnswer() {
        Application app = TestEnv.app();
        // Starting push before the policy is agreed must leave collection authorisation off.
        PushFactory.getInstance().createInstance(StartupTask.class).init(app);
        assertFalse(JCollectionAuth.isAuth());
        PermissionUtils.setPolicyAgreed(true);
        // Once the policy is agreed, the startup initialiser turns authorisation on.
        StartupInitializer.INSTANCE.initOnce(app);
        assertTrue(JCollectionAuth.isAuth());
    }

    @Test
    public void notificationClickRelaunchesTheSplashWithItsScene() {
        Application app = TestEnv.app();
        Intent click = new Intent(app, PushIntentActivity.class)
                .putExtra("JMessageExtra", "{\"a\":\"msg-1\",\"b\":{\"scene\":\"daily_quiz\"},\"c\":1}");
        // The click activity only relays: it starts the splash and finishes.
        assertTrue(Robolectric.buildActivity(PushIntentActivity.class, click).setup().get().isFinishing());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ziwhet.siw.action.splash", splash.getAction());
        assertEquals("notification", splash.getStringExtra(PushIntentActivity.VALUE_STRING_EXTRA_TYPE));
        assertEquals("daily_quiz", splash.getStringExtra(PushIntentActivity.VALUE_STRING_EXTRA_SCENE));
        // FLAG_NO_CREATE returns a PendingIntent only if one for request code 888 and an equal
        // intent already exists. A non-null result shows the splash went out through an immutable
        // PendingIntent.
        PendingIntent sent = PendingIntent.getActivity(app, 888, splash, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(sent != null && shadowOf(sent).isImmutable());
        assertTrue(TestEnv.events().stream().anyMatch(e -> e.startsWith("notification/click") && e.contains("daily_quiz")));
        // Creating the splash from that intent must log a launch event carrying the same scene.
        Robolectric.buildActivity(SplashActivity.class, splash).create();
        assertTrue(TestEnv.events().stream().anyMatch(e -> e.startsWith("launch/notification") && e.contains("daily_quiz")));
    }

    @Test
    public void clickWithoutAMessageOnlyFinishes() {
        Application app = TestEnv.app();
        assertTrue(Robolectric.buildActivity(PushIntentActivity.class).setup().get().isFinishing());
        // With no JMessageExtra, nothing is started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
