package com.alvaza.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.lib.utils.DeviceIdUtils;
import com.alvaza.app.idiom.dialog.ForceExitDialog;
import com.alvaza.app.idiom.dialog.MaintainDialog;
import com.alvaza.app.idiom.dialog.NoNetDialog;
import com.alvaza.app.idiom.main.MainActivity;
import com.alvaza.app.idiom.view.TabView;
import com.alvaza.joke.ui.JokeFragment;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.ziwhet.siw.R;
import com.ziwhet.siw.backend.BackendStandIn;
import launcher.StartApp;
import support.TestEnv;

/** The program's start from the manifest, through the splash's checks, as the start command walks it. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * seen and current describe only what this instance's latest run met.
     */
    private final StartApp start = new StartApp();

    /**
     * The backend starts once for the class; reset clears overrides and config between tests
     * instead.
     */
    @BeforeClass
    public static void backend() {
        TestEnv.backend();
    }

    @After
    public void reset() throws Exception {
        BackendStandIn.clearOverrides();
        // Set back after every test because maintenanceStopsOnTheMaintenanceDialog turns it on.
        BackendStandIn.setAppConfig("maintain", false);
        // the next start begins as a new process: its cm.logic services get its own application
        TestEnv.newLogicServices();
    }

    @Test
    public void launchWithPolicyAgreedAndPermissionsGrantedEndsOnTheGame() throws Exception {
        // Counted before the start because the messages outlive each run, so the check is on an
        // increase of exactly one.
        long entered = enteredUnity();
        assertTrue(start.run(30_000) instanceof UnityPlayerActivity);
        assertTrue(UnityPlayer.sentMessages().toString(), UnityPlayer.sentMessages().toString().contains("GameStart.gotoMain"));
        assertFalse(DeviceIdUtils.getOaid().isEmpty()); // from the device's ID service, which the config waited for
        assertEquals(entered + 1, enteredUnity());
    }

    @Test
    public void loginAnsweredAccountAbnormalForcesExitWithOneDialog() throws Exception {
        BackendStandIn.override("login", "{\"code\":9000,\"msg\":\"abnormal\",\"data\":null}");
        // The run ends on a dialog, not on a screen, so no activity is returned.
        assertNull(start.run(5_000));
        // The account-abnormal answer must raise the exit dialog exactly once, not once per
        // listener.
        assertEquals(1, start.seen.stream().filter(d -> d instanceof ForceExitDialog).count());
    }

    @Test
    public void loginErrorOffersARetryThatLogsIn() throws Exception {
        BackendStandIn.override("login", "{\"code\":1000,\"msg\":\"error\",\"data\":null}");
        assertNull(start.run(5_000));
        Dialog retry = shown(NoNetDialog.class);
        // Cleared before the retry so the second login gets the normal answer.
        BackendStandIn.clearOverrides();
        retry.findViewById(R.id.tv_again_load).performClick();
        // follow carries on the same start after the retry instead of starting over.
        assertTrue(start.follow(30_000) instanceof UnityPlayerActivity);
    }

    @Test
    public void tabsInTheConfigOpenTheMainScreenWithThoseTabsInOrder() throws Exception {
        // "nope" is not a tab type and is dropped, so two tabs remain. tab_list is emptied right
        // after the run so later tests see the default.
        BackendStandIn.setAppConfig("tab_list", new org.json.JSONArray("[\"idiom\",\"nope\",\"joke\"]"));
        MainActivity main = (MainActivity) start.run(30_000);
        BackendStandIn.setAppConfig("tab_list", new org.json.JSONArray());
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("成语", ((TabView) tabs.getChildAt(0)).getTitle().toString());
        assertEquals("笑话", ((TabView) tabs.getChildAt(1)).getTitle().toString());
        tabs.getChildAt(1).performClick();
        // Lets the pager and the fragment catch up with the click.
        ShadowLooper.idleMainLooper();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof JokeFragment && f.isResumed()));
    }

    @Test
    public void maintenanceStopsOnTheMaintenanceDialog() throws Exception {
        BackendStandIn.setAppConfig("maintain", true);
        assertNull(start.run(5_000));
        assertNotNull(shown(MaintainDialog.class));
    }

    @Test
    public void refusedPermissionsFinishTheSplash() throws Exception {
        BackendStandIn.setAppConfig("a_p", false);
        assertNull(start.run(5_000, false));
        assertTrue(start.current.isFinishing());
        // reset doesn't restore a_p, so it is set back here.
        BackendStandIn.setAppConfig("a_p", true);
    }

    /** The game's entries so far (the messages stay from start to start, as the stand-in keeps them). */
    private static long enteredUnity() {
        return UnityPlayer.sentMessages().stream().filter(m -> m.method.equals("OnEnterUnity")).count();
    }

    private Dialog shown(Class<?> type) {
        for (Dialog dialog : start.seen) {
            if (type.isInstance(dialog)) return dialog;
        }
        return null;
    }
}
