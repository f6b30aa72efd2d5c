package cm.videoplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cm.videoplayer.R;
import cm.videoplayer.VideoPlayerInitializer;
import cm.videoplayer.view.LifecycleVideoView;
import cm.videoplayer.view.VerticalViewPager;
import com.alvaza.app.idiom.main.MainActivity;
import com.model.base.config.AppConfigSource;
import com.model.base.factory.BaseModelFactory;
import com.model.base.view.StateView;
import com.ziwhet.siw.backend.BackendStandIn;

import xyz.doikki.videoplayer.player.VideoView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;


import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    private Application app;

    @Before
    public void setUp() {
        // The app and the backend must exist before the player part is initialised below.
        app = TestEnv.app();
        TestEnv.backend();
        // the device's player: every video source plays, 10 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // as HApplication starts the part (its host argument is hidden: the server address setting answers)
        VideoPlayerInitializer.INSTANCE.init(app, "");
    }

    @After
    public void tearDown() {
        // Endpoint overrides are global, so a forced failure must not reach the next test.
        BackendStandIn.clearOverrides();
    }

    /** The main screen with the video tab, as the remote config's tab list asks for it. */
    private static ActivityController<MainActivity> openTab() throws Exception {
        // A tab list holding only "video" makes the video fragment the first one, which pager()
        // relies on.
        BaseModelFactory.getInstance().createInstance(AppConfigSource.class)
                .parse(new JSONObject("{config:{tab_list:['video']}}"));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static VerticalViewPager pager(ActivityController<MainActivity> screen) {
        VideoListPartFragment tab = (VideoListPartFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        return tab.getViewBinding().viewPager;
    }

    private static TiktokPartAdapter.ItemHolder page(VerticalViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page view carries its ItemHolder as its tag. Only pages near the current one
            // are attached, so asking for a page further away fails with AssertionError.
            TiktokPartAdapter.ItemHolder holder = (TiktokPartAdapter.ItemHolder) pager.getChildAt(i).getTag();
            if (holder.position == position) return holder;
        }
        throw new AssertionError("no page " + position);
    }

    private static LifecycleVideoView playerIn(TiktokPartAdapter.ItemHolder holder) {
        // The single player is attached as the first child of the current page's container only.
        // Other pages give null.
        View first = holder.container.getChildAt(0);
        return first instanceof LifecycleVideoView ? (LifecycleVideoView) first : null;
    }

    private static void tap(View view, long downTime) {
        // Down and up share downTime and position and are 50 ms apart, so they read as a tap
        // rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The drag runs from 80% of the height to 20% (0.8 - 6 × 0.1) in six 10 ms steps, and lifts at
     * t + 70 ms. That is a fast 60% drag, enough to page forward one item.
     */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() * 0.1f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, y - view.getHeight() * 0.6f, 0));
    }

    @Test
    public void feedShowsTheListMovesThePlayerOnASwipeAndKeepsADoubleTapLike() throws Exception {
        ActivityController<MainActivity> screen = openTab();
        VerticalViewPager pager = pager(screen);
        // Two attached pages are needed so that page 1 exists once the swipe lands.
        TestEnv.idleUntil(() -> pager.getAdapter().getCount() > 0 && pager.getChildCount() > 1);
        ShadowLooper.idleMainLooper();
        TiktokPartAdapter.ItemHolder first = page(pager, 0);
        assertEquals("cat_1", first.nameView.getText().toString());
        LifecycleVideoView player = playerIn(first);
        assertTrue(player != null);

        swipeUp(pager);
        // One second of looper time lets the page scroll settle and the player move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        TiktokPartAdapter.ItemHolder second = page(pager, 1);
        assertEquals("dog_1", second.nameView.getText().toString());
        // The same player instance is moved to the new page rather than a second one being made.
        assertSame(player, playerIn(second));
        assertEquals(null, playerIn(first));
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertEquals(View.GONE, second.thumbView.getVisibility());

        // Two taps 100 ms apart form a double tap, which marks the item as liked.
        long t = SystemClock.uptimeMillis();
        tap(second.likeView, t);
        tap(second.likeView, t + 100);
        ShadowLooper.idleMainLooper();
        String id = ((TiktokPartAdapter) pager.getAdapter()).getData(1).getId();
        assertTrue(((TiktokPartAdapter) pager.getAdapter()).getData(1).isPraised());
        assertEquals(R.drawable.icon_video_like, shadowOf(second.likeIcon.getBackground()).getCreatedFromResId());
        // Destroying the screen makes the next openTab build everything anew, so the like can only
        // come from the store.
        screen.pause().stop().destroy();

        // a new start of the tab: the server's list says nothing about likes, the store does
        ActivityController<MainActivity> again = openTab();
        VerticalViewPager pager2 = pager(again);
        TestEnv.idleUntil(() -> pager2.getAdapter().getCount() > 1 && pager2.getChildCount() > 1);
        TiktokPartAdapter adapter = (TiktokPartAdapter) pager2.getAdapter();
        assertEquals(id, adapter.getData(1).getId());
        assertTrue(adapter.getData(1).isPraised());
        assertFalse(adapter.getData(0).isPraised());
        assertEquals(R.drawable.icon_video_like, shadowOf(page(pager2, 1).likeIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aFailedListShowsTheErrorStateAndRetryReloads() throws Exception {
        // The list endpoint answers code -1, which the tab shows as its error state.
        BackendStandIn.override("video_editor/list", "{\"code\":-1,\"msg\":\"busy\"}");
        ActivityController<MainActivity> screen = openTab();
        // The StateView is a sibling of the pager under the same parent.
        ViewGroup root = (ViewGroup) pager(screen).getParent();
        StateView stateView = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof StateView) stateView = (StateView) root.getChildAt(i);
        }
        View error = stateView.findViewById(com.model.base.R.id.ll_error);
        View loading = stateView.findViewById(com.model.base.R.id.ll_loading);
        TestEnv.idleUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, pager(screen).getAdapter().getCount());

        // The override is cleared before retrying, so the reload gets the normal list.
        BackendStandIn.clearOverrides();
        stateView.findViewById(com.model.base.R.id.tv_refresh).performClick();
        VerticalViewPager pager = pager(screen);
        TestEnv.idleUntil(() -> pager.getAdapter().getCount() > 0);
        assertEquals(View.GONE, stateView.getChildAt(0).getVisibility());
        assertEquals("cat_1", ((TiktokPartAdapter) pager.getAdapter()).getData(0).getTemplateName());
    }
}
