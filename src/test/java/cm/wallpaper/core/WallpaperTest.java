package cm.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import app.lib.utils.MmkvStore;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.R;
import cm.wallpaper.ui.CustomVideoWallPreviewActivity;
import cm.wallpaper.ui.WallSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaPlayer;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.WallpaperManagerStandIn.class)
public class WallpaperTest {

    /**
     * The device's wallpaper service: Robolectric 4.18.1's own WallpaperManager shadow can't load on
     * SDK 35 (it names an SDK 36 class), so this one keeps the live wallpaper chosen and has no picture.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerStandIn {
        private static WallpaperInfo current;

        @Implementation
        protected boolean setWallpaperComponent(ComponentName name) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            ResolveInfo service = context.getPackageManager().resolveService(
                    new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name), PackageManager.GET_META_DATA);
            current = new WallpaperInfo(context, service);
            return true;
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return current;
        }

        @Implementation
        protected Drawable getDrawable() {
            return null;
        }

        @Resetter
        public static void reset() {
            current = null;
        }
    }

    @Test
    public void setWallPageOpensTheChooserThenThePreviewWhichApplies() throws Exception {
        Application app = TestEnv.app();
        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        List<String> events = new ArrayList<>();
        mgr.addListener(new IWallpaperMgrListener() {
            @Override
            public void onJump(Context context) {
                events.add("jump");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }
        });
        File video = chooseVideo(app, mgr);

        // not our wallpaper yet: the setting step, which asks the system chooser for the video service
        mgr.startSetWallPage(app);
        WallSettingActivity setting = TestEnv.opened(WallSettingActivity.class);
        Intent chooser = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        ComponentName service = chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(LiveVideoService.class.getName(), service.getClassName());
        shadowOf(setting).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertTrue(setting.isFinishing());

        // our wallpaper running: the preview plays the video and "apply" saves it
        WallpaperManager.getInstance(app).setWallpaperComponent(service);
        mgr.startSetWallPage(app);
        CustomVideoWallPreviewActivity preview = TestEnv.opened(CustomVideoWallPreviewActivity.class);
        VideoView videoView = preview.findViewById(R.id.video_view);
        assertEquals(mgr.getVideoUri().toString(), shadowOf(videoView).getVideoURIString());
        assertEquals("content://" + app.getPackageName() + ".wallfileprovider/files/wall.mp4", mgr.getVideoUri().toString());
        preview.findViewById(R.id.tv_apply).performClick();
        assertEquals(video.getPath(), MmkvStore.getString("live_wall_video_path"));
        assertEquals(List.of("jump", "jump", "success"), events);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aVisibleVideoWallpaperPlaysTheNewVideoWhenItChanges() throws Exception {
        Application app = TestEnv.app();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        chooseVideo(app, mgr);
        LiveVideoService service = Robolectric.setupService(LiveVideoService.class);
        // the system's part: the engine on its surface, shown on the home screen
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> null);
        LiveVideoService.VideoEngine engine = service.new VideoEngine() {
            @Override
            public boolean isVisible() {
                return true;
            }

            @Override
            public boolean isPreview() {
                return false;
            }
        };
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        android.media.MediaPlayer first = engine.mediaPlayer;
        assertTrue(first.isPlaying());

        mgr.notifyVideoChange(); // as the preview's "apply" does
        assertNotSame(first, engine.mediaPlayer);
        assertTrue(engine.mediaPlayer.isPlaying());
        engine.onDestroy();
    }

    @Test
    public void staticEngineDrawsTheSetBitmapOrTheDefault() {
        TestEnv.app();
        LiveWallPaperService service = Robolectric.setupService(LiveWallPaperService.class);
        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        mgr.setWallpaperBitmap(null);
        // no bg.ppp saved: a missing file decodes to nothing, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals(R.drawable.default_bg, shadowOf(drawFrame(service)).getCreatedFromResId());
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        mgr.setWallpaperBitmap(red);
        assertSame(red, drawFrame(service));
        mgr.setWallpaperBitmap(null);
    }

    /** A video file in the app's files, chosen as the video wallpaper's. */
    private static File chooseVideo(Application app, IWallpaperMgr mgr) throws Exception {
        File video = new File(app.getFilesDir(), "wall.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[16]);
        }
        mgr.setMode(IWallpaperMgr.MODE_VIDEO);
        mgr.setVideoPath(video.getPath());
        return video;
    }

    /**
     * Shows the service's engine (as the system would once attached: its surface, not a preview) on a
     * canvas; returns the bitmap it drew.
     */
    private static Bitmap drawFrame(LiveWallPaperService service) {
        Bitmap[] drawn = new Bitmap[1];
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0] = bitmap;
            }
        };
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        LiveWallPaperService.BitmapEngine engine = service.new BitmapEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isPreview() {
                return false;
            }
        };
        engine.onVisibilityChanged(true);
        return drawn[0];
    }
}
