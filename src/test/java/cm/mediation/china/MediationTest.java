package cm.mediation.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cm.logic.utils.AppConfig2;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.mediation.in.AdInfo;
import cm.mediation.china.core.mediation.in.AdListener;
import com.ziwhet.siw.backend.BackendStandIn;
import support.TestEnv;

/** The mediation as the app drives it: the policy agreed, the config fetched, SDKs started, loads and shows over the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    // "ks" ids are numbers: "x" is no position, so the Kuaishou row fails and the waterfall goes on.
    private static final String AD = "{ids:[{platform:'gdt',app_id:'g1'},{platform:'ks',app_id:'k1'},"
            + "{platform:'tt',app_id:'t1'},{platform:'baidu_ad',app_id:'b1'},{platform:'mintegral',app_id:'m1',app_key:'mk'}],"
            + "reward:{request_scene:['main'],show_scene:['main'],plan_list:[{ad_list:["
            + "[{id:'x',type:'rewarded_video',platform:'ks',valid_duration:600000}],"
            + "[{id:'r1',type:'rewarded_video',platform:'gdt',valid_duration:600000}]]}]},"
            + "capped:{request_scene:['main'],show_scene:['main'],impression_limit_count:[1],"
            + "impression_limit_time:[3600000],plan_list:[{ad_list:[[{id:'r2',type:'rewarded_video',"
            + "platform:'gdt',valid_duration:600000}]]}]},"
            + "mb:{request_scene:['main'],show_scene:['main'],plan_list:[{ad_list:[[{id:'p1_u1',type:'rewarded_video',"
            + "platform:'mintegral',valid_duration:600000}]]}]},"
            + "view:{request_scene:['main'],plan_list:[{ad_list:[[{id:'n1',type:'custom_native',platform:'baidu_ad',"
            + "valid_duration:600000}]]}]},"
            + "ratio:{request_scene:['main'],plan_list:[{ad_list:[[{id:'n2',type:'custom_native_1-1',platform:'baidu_ad',"
            + "valid_duration:600000}]]}]},"
            + "open:{request_scene:['main'],request_adv_open:true,request_adv_wait_time:2000,plan_list:[{ad_list:["
            + "[{id:'o1',type:'rewarded_video',platform:'gdt',valid_duration:600000}],"
            + "[{id:'o2',type:'rewarded_video',platform:'tt',valid_duration:600000}],"
            + "[{id:'x',type:'rewarded_video',platform:'ks',valid_duration:600000}]]}]}}";

    private final List<String> events = new ArrayList<>();
    private AdController controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        BackendStandIn.setAd(new JSONObject(AD));
        activity = TestEnv.mediation(TestEnv.app());
        controller = MediationManager.getInstance().createInstance(AdController.class);
        controller.addListener(new AdListener() {
            @Override
            public void onAdLoaded(AdInfo info) {
                events.add("loaded " + info.getAdKey());
            }

            @Override
            public void onAdFailed(AdInfo info) {
                events.add("failed " + info.getAdKey());
            }

            @Override
            public void onAdImpression(AdInfo info) {
                events.add("impression " + info.getAdKey());
            }

            @Override
            public void onAdReward(AdInfo info) {
                events.add("reward " + info.getAdKey());
            }

            @Override
            public void onAdClosed(AdInfo info) {
                events.add("closed " + info.getAdKey());
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        BackendStandIn.stop();
        TestEnv.newLogicServices();
    }

    @Test
    public void rewardKeyFallsThroughItsWaterfallAndShowsToTheEnd() {
        assertTrue(controller.loadAd("reward", "main"));
        ShadowLooper.idleMainLooper();
        assertTrue(controller.isLoaded("reward"));
        assertTrue(events.contains("loaded reward"));

        events.clear();
        assertTrue(controller.show(activity, "reward", "main"));
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.containsAll(List.of("impression reward", "reward reward", "closed reward")));
        assertFalse(controller.isLoaded("reward"));
    }

    @Test
    public void mintegralRewardWatchedToTheEndClosesOnce() {
        assertTrue(controller.loadAd("mb", "main"));
        ShadowLooper.idleMainLooper();
        events.clear();
        assertTrue(controller.show(activity, "mb", "main"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("impression mb", "reward mb", "closed mb"), events);
    }

    @Test
    public void keyOverItsImpressionCapDoesNotShow() {
        controller.loadAd("capped", "main");
        ShadowLooper.idleMainLooper();
        assertTrue(controller.show(activity, "capped", "main"));
        ShadowLooper.idleMainLooper();
        controller.loadAd("capped", "main");
        ShadowLooper.idleMainLooper();
        assertTrue(controller.isLoaded("capped"));
        assertFalse(controller.show(activity, "capped", "main"));
    }

    @Test
    public void advOpenLoadsTheWholeGridAndFreesTheKeyAfterItsWait() {
        assertTrue(controller.loadAd("open", "main"));
        assertTrue(controller.isLoading("open"));
        ShadowLooper.idleMainLooper();
        // all rows answered at once, the last a failure: one outcome for the key
        assertEquals(List.of("loaded open"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(controller.isLoading("open"));
        assertTrue(controller.isLoaded("open"));
    }

    @Test
    public void nativeWithARatioSuffixShowsInAContainer() {
        assertTrue(controller.loadAd("ratio", "main"));
        ShadowLooper.idleMainLooper();
        FrameLayout container = new FrameLayout(activity);
        assertTrue(controller.showInContainer("ratio", container));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void releaseEmptiesTheKeyAndReleaseAllEveryKey() {
        controller.loadAd("reward", "main");
        controller.loadAd("view", "main");
        ShadowLooper.idleMainLooper();
        assertTrue(controller.release("reward"));
        assertFalse(controller.isLoaded("reward"));
        assertTrue(controller.isLoaded("view"));
        controller.releaseAll();
        assertFalse(controller.isLoaded("view"));
    }

    @Test
    public void unknownKeyAndAdFreeChannelLoadNothing() throws Exception {
        assertFalse(controller.loadAd("nope", "main"));
        assertFalse(controller.loadAd("reward", "elsewhere"));
        AppConfig2.channel = "quiet";
        BackendStandIn.setAppConfig("no_ad_channel_list", new JSONArray("['quiet']"));
        TestEnv.config();
        assertFalse(controller.loadAd("reward", "main"));
        ShadowLooper.idleMainLooper();
        assertFalse(controller.isLoaded("reward"));
        AppConfig2.channel = null;
    }
}
