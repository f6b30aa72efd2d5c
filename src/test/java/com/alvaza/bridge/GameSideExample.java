package com.alvaza.bridge;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import launcher.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import support.TestEnv;

/**
 * One short example of the game's side: the calls the Unity scripts make into the bridge once the game
 * screen shows (a listener registered, an ad requested, shown and closed; the config read; a request
 * posted; an event logged), printed as it goes. Not part of the test run; see README:
 * mvn -B test -Dtest=GameSideExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameSideExample {
    private static void say(String line) {
        System.out.println("[game] " + line);
    }

    @BeforeClass
    public static void backend() {
        // before the application is created, as the start command does
        System.out.println("[host] backend stand-in at " + TestEnv.backend());
    }

    /** The host's part: the start command's walk, up to the game screen. */
    private static Activity reachUnityScreen() throws Exception {
        // The walk must end on the Unity activity; anything else stops the example before any
        // bridge call runs without a game screen.
        Activity screen = new StartApp().run(30_000);
        if (!(screen instanceof UnityPlayerActivity)) throw new AssertionError("the game screen did not show");
        // This returns UnityPlayer.currentActivity, the activity the game's scripts see, rather
        // than the one run handed back.
        return UnityPlayer.currentActivity;
    }

    @Test
    public void play() throws Exception {
        Activity unity = reachUnityScreen();

        // The listener is registered before the config is read, so a reload after this point is
        // printed too.
        UtilsUnityConfig.addConfigListener(() -> say("config loaded again"));
        say("config loaded: " + UtilsUnityConfig.isConfigLoaded() + ", is_show_money = "
                + new org.json.JSONObject(UtilsUnityConfig.getConfig()).optBoolean("is_show_money")
                + ", A/B test " + UtilsUnityConfig.getAbTestId() + "/" + UtilsUnityConfig.getAbTestIndex());

        // This is a one-element array because the anonymous listener must set a flag that a lambda
        // reads, and captured locals can't be reassigned.
        boolean[] closed = new boolean[1];
        UtilsUnityAd.addListener(new IAdCallback() {
            public void onAdLoaded(String key, String slotId, String planId, String source) { say("onAdLoaded " + key + " " + source); }
            public void onAdFailed(String key, String slotId, int code, String msg) { say("onAdFailed " + key + " " + code); }
            public void onAdImpression(String key, String slotId, String planId, String source) { say("onAdImpression " + key); }
            public void onAdClick(String key, String slotId, String planId, String source) { say("onAdClick " + key); }
            public void onAdReward(String key, String slotId, String planId, String source, String type, String tag) { say("onAdReward " + key); }
            public void onAdClose(String key, String slotId, String planId, String source) { say("onAdClose " + key); closed[0] = true; }
            public void onInitAsyncComplete(String source) { }
        });
        // A limited account skips the whole ad part, but the post and the logging below still run.
        if (UtilsAccount.isAccountLimit()) {
            say("account limited: no ads");
        } else {
            say("requestAd page_ad_reward: " + UtilsUnityAd.requestAd("page_ad_reward", "button_click"));
            // The ad is shown only after isLoaded reports it ready.
            TestEnv.idleUntil(() -> UtilsUnityAd.isLoaded("page_ad_reward"));
            say("showPageAd page_ad_reward: " + UtilsUnityAd.showPageAd(unity, "page_ad_reward", "button_click"));
            // onAdClose sets closed[0]. Waiting for it keeps the ad from overlapping the post
            // below.
            TestEnv.idleUntil(() -> closed[0]);
        }

        // the game's scripts post from a worker thread: post blocks until the answer comes
        AtomicReference<String> answer = new AtomicReference<>();
        Thread worker = new Thread(() -> answer.set(UtilsHttp.post("/api/v1/idiom_group/joke/list", Map.of("page", "1"))));
        worker.start();
        // join is needed before reading answer. It also makes the worker's set visible to this
        // thread.
        worker.join();
        // The printed answer is capped at 80 characters, and Math.min keeps shorter answers from
        // overflowing substring.
        say("post joke/list: " + answer.get().substring(0, Math.min(80, answer.get().length())) + "...");

        UtilsUnityLog.log("game", "level_pass", "{\"level\":3}");
        UtilsUnityLog.aliveSession("game", 42);
        say("logged game/level_pass and a 42 s session; sent to Unity so far: " + UnityPlayer.sentMessages());
        // This clears every ad listener, not just the one added above.
        UtilsUnityAd.removeAllListener();
    }
}
