/*
 * Holds the state behind setting this app as the live wallpaper: a background bitmap with
 * fallbacks, video URIs built from file paths kept in MmkvStore, preview settings, and two
 * one-shot pending flags. startSetWallPage arms both flags, then opens either the system chooser
 * page or a preview page. notifyJump and onEngineCreate later clear the flags and tell presenter
 * listeners through onJump and onSuccess. Video control listeners get sound and video-change calls
 * directly. getBgBitmap tries the system wallpaper, then a cached file, then a bundled default,
 * and caches a fresh system wallpaper in the background.
 */
package cm.wallpaper.core;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.lib.utils.FileUtils;
import app.lib.utils.MmkvStore;
import app.lib.utils.ScreenUtils;
import cm.lib.ModuleRegistry;
import cm.lib.core.contract.TaskRunner;
import cm.lib.core.im.BasePresenter;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.R;
import cm.wallpaper.provider.WallFileProvider;
import cm.wallpaper.ui.CustomVideoWallPreviewActivity;
import cm.wallpaper.ui.WallSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperMgrImpl extends BasePresenter<IWallpaperMgrListener> implements IWallpaperMgr {
    /**
     * Taken from the factory at construction; used for resources, WallpaperManager and the package
     * name.
     */
    private final Context appContext;

    /**
     * Set only through setWallpaperBitmap; once non-null it short-circuits getBgBitmap with no
     * lookup.
     */
    private Bitmap bgBitmap;
    /**
     * Filled either by setVideoPath or lazily from the persisted path in getVideoUri, and then
     * reused.
     */
    private Uri videoUri;
    private Uri previewVideoUri;
    private Intent previewIntent;
    /**
     * A resource id decoded by getPreviewBitmap; zero width or height there means use the screen
     * size.
     */
    private int previewRes;
    private int previewWidth;
    private int previewHeight;
    /**
     * Set by setVideoPath but written to MmkvStore only by saveVideoPath, so a chosen video
     * survives a restart only after it is applied.
     */
    private String videoPath;

    /**
     * Armed together by startSetWallPage; each is cleared by its first consumer, so listeners hear
     * onJump and onSuccess at most once per arming.
     */
    private boolean jumpPending = false;
    private boolean successPending = false;

    /**
     * Duplicates are rejected on add, and null entries are skipped when the list is iterated.
     */
    private List<VideoControlListener> videoControlListeners = new ArrayList<>();

    public WallpaperMgrImpl() {
        appContext = CMWallpaperFactory.getApplication();
    }

    @Override
    public void addVideoControlListener(VideoControlListener listener) {
        if (!videoControlListeners.contains(listener)) {
            videoControlListeners.add(listener);
        }
    }

    @Override
    public Bitmap getBgBitmap() {
        if (bgBitmap != null) {
            return bgBitmap;
        }
        try {
            // The save runs before the fallbacks and ignores null, so only a freshly read system
            // wallpaper is written to the cache.
            Bitmap result = loadSystemWallpaper();
            saveInBackground(result);
            if (result == null) {
                result = loadCachedBitmap();
            }

            if (result == null) {
                result = loadDefaultBitmap();
            }
            return result;
        } catch (Exception | Error e) {
        }
        return null;
    }

    @Override
    public int getMode() {
        // Defaults to 1; mode 1 makes the chooser target LiveWallPaperService, and any other value
        // targets LiveVideoService.
        return MmkvStore.getInt("live_wall_mode", 1);
    }

    @Override
    public Bitmap getPreviewBitmap() {
        try {
            Context context = CMWallpaperFactory.getApplication();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), previewRes, options);
            // Zero means unset; the screen size is stored back, so later calls reuse it. For
            // example, setPreviewSize(0, 800) keeps height 800 and takes the width from the
            // screen.
            if (previewWidth == 0) {
                previewWidth = ScreenUtils.getScreenWidth(context);
            }
            if (previewHeight == 0) {
                previewHeight = ScreenUtils.getRealScreenHeight(context);
            }
            // If decoding gave no bitmap, scaling throws and the catch below returns null.
            return Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, true);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Uri getPreviewVideoUri() {
        return previewVideoUri;
    }

    @Override
    public Uri getVideoUri() {
        // An in-memory URI wins, so a path set by setVideoPath but not yet saved is the one
        // returned.
        if (videoUri != null) {
            return videoUri;
        }
        String path = MmkvStore.getString("live_wall_video_path");
        // A missing or invalid saved path leaves videoUri null, and the lookup is tried again on
        // the next call.
        if (FileUtils.isValidPath(path)) {
            videoUri = WallFileProvider.getUriForFile(CMWallpaperFactory.getApplication(), new File(path));
        }
        return videoUri;
    }

    @Override
    public boolean isLiveWallpaperRunning() {
        WallpaperInfo info = WallpaperManager.getInstance(appContext).getWallpaperInfo();
        // True only when the active wallpaper service belongs to this app's package; a null info
        // means no live wallpaper is set.
        return info != null && TextUtils.equals(info.getPackageName(), appContext.getPackageName());
    }

    @Override
    public void notifyJump(Context context) {
        if (!jumpPending) {
            return;
        }
        jumpPending = false;
        // The flag is cleared before listeners run, so a listener that calls notifyJump again does
        // nothing.
        notifyListener((listener -> listener.onJump(context)));
    }

    @Override
    public void notifyVideoChange() {
        for (VideoControlListener listener : videoControlListeners) {
            if (listener == null) continue;
            listener.onVideoChange();
        }
    }

    @Override
    public void onEngineCreate() {
        // The jump is delivered before success, so listeners always see onJump before onSuccess.
        notifyJump(CMWallpaperFactory.getApplication());
        if (successPending) {
            successPending = false;
            notifyListener((listener -> listener.onSuccess()));
        }
    }

    @Override
    public void removeVideoControlListener(VideoControlListener listener) {
        if (listener != null) {
            videoControlListeners.remove(listener);
        }
    }

    @Override
    public void saveVideoPath() {
        MmkvStore.putString("live_wall_video_path", videoPath);
    }

    @Override
    public void setEnableVideoSound(boolean enable) {
        // Persisted before listeners are told, so a listener that reads videoSoundEnable gets the
        // new value.
        MmkvStore.putBoolean("live_wall_enable_video_sound", enable);
        for (VideoControlListener listener : videoControlListeners) {
            if (listener == null) continue;
            listener.setSoundEnabled(enable);
        }
    }

    @Override
    public void setMode(int mode) {
        MmkvStore.putInt("live_wall_mode", mode);
    }

    @Override
    public void setPreviewActivity(Intent intent) {
        previewIntent = intent;
    }

    @Override
    public void setPreviewRes(int res) {
        previewRes = res;
    }

    @Override
    public void setPreviewSize(int w, int h) {
        previewWidth = w;
        previewHeight = h;
    }

    @Override
    public void setPreviewVideoPath(String path) {
        // An invalid path keeps the previous preview URI instead of clearing it.
        if (FileUtils.isValidPath(path)) {
            previewVideoUri = WallFileProvider.getUriForFile(CMWallpaperFactory.getApplication(), new File(path));
        }
    }

    @Override
    public void setVideoPath(String path) {
        // Invalid paths are ignored, keeping both the previous path and the previous URI.
        if (!FileUtils.isValidPath(path)) {
            return;
        }
        videoPath = path;
        videoUri = WallFileProvider.getUriForFile(CMWallpaperFactory.getApplication(), new File(videoPath));
    }

    @Override
    public void setWallpaperBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;
    }

    @Override
    public void startSetWallPage(Context context) {
        // Both flags are armed before either branch, so whichever page finishes can fire the jump
        // and the success.
        successPending = true;
        jumpPending = true;

        boolean running = isLiveWallpaperRunning();
        // When this app's wallpaper is not active, the system chooser is needed; when it is, only
        // a preview to switch the video is shown.
        if (!running) {
            WallSettingActivity.start(context);
            return;
        }

        if (previewIntent != null) {
            if (!(context instanceof Activity)) {
                // A non-activity context needs a new task. The flag stays on the stored intent for
                // later calls.
                previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(previewIntent);
        } else {
            CustomVideoWallPreviewActivity.start(context);
        }
    }

    @Override
    public boolean videoSoundEnable() {
        return MmkvStore.getBoolean("live_wall_enable_video_sound");
    }

    private Bitmap loadSystemWallpaper() {
        try {
            Drawable drawable = WallpaperManager.getInstance(appContext).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                // Only BitmapDrawable is handled; any other drawable falls through to null. The
                // result is scaled to the screen width and the real screen height.
                return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), ScreenUtils.getScreenWidth(appContext), ScreenUtils.getRealScreenHeight(appContext), true);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        return null;
    }

    private Bitmap loadCachedBitmap() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // A missing or unreadable cache file makes decodeFile return null, which lets
            // getBgBitmap fall back to the default.
            return BitmapFactory.decodeFile(getCachePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap loadDefaultBitmap() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_bg, options);
        } catch (Exception e) {
        }
        return null;
    }

    public String getCachePath() {
        // The single cache location, written by saveBitmap and read by loadCachedBitmap.
        return "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + appContext.getPackageName() + "/" + "bg.ppp";
    }

    private void saveInBackground(Bitmap bm) {
        if (bm == null) {
            return;
        }
        // PNG encoding runs on the TaskRunner background thread so it stays off the caller's
        // thread.
        ModuleRegistry.getInstance().createInstance(TaskRunner.class).runInBackground(() -> saveBitmap(bm));
    }

    private void saveBitmap(Bitmap bm) {
        try {
            String path = getCachePath();
            // Any previous cache file is deleted first, so the new image replaces it.
            FileUtils.delete(path, false);
            OutputStream outputStream = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
