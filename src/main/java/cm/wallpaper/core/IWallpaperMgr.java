/*
 * Describes the wallpaper manager that the bitmap and video wallpaper services share. It holds the
 * mode, the preview and applied bitmaps and video URIs, and the sound setting. Video engines sign
 * up as VideoControlListener so the manager can tell them about sound and video changes.
 */
package cm.wallpaper.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.LifecycleListenable;

public interface IWallpaperMgr extends Component, LifecycleListenable<IWallpaperMgrListener> {
    String VALUE_STRING_BG_FILE = "bg.ppp";

    /**
     * Values used by getMode and setMode.
     */
    int MODE_BITMAP = 1;
    int MODE_VIDEO = 2;

    int getMode();

    void setMode(int mode);

    void setPreviewSize(int w, int h);

    void setWallpaperBitmap(Bitmap wallpaperBitmap);
    void startSetWallPage(Context context);

    void setEnableVideoSound(boolean sound);

    boolean videoSoundEnable();

    Bitmap getPreviewBitmap();

    Bitmap getBgBitmap();

    void setPreviewRes(int res);

    void onEngineCreate();

    void setPreviewVideoPath(String uri);

    void setPreviewActivity(Intent intent);

    void saveVideoPath();

    Uri getPreviewVideoUri();

    Uri getVideoUri();

    void setVideoPath(String path);

    void notifyVideoChange();

    void notifyJump(Context context);

    void addVideoControlListener(VideoControlListener videoControlListener);

    void removeVideoControlListener(VideoControlListener videoControlListener);

    boolean isLiveWallpaperRunning();

    /**
     * Implemented by the video engine: setSoundEnabled changes the volume, and onVideoChange
     * rebuilds the player for the current URI.
     */
    interface VideoControlListener {
        void setSoundEnabled(boolean soundEnabled);
        
        void onVideoChange();
    }
}
