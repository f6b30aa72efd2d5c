package cm.wallpaper.core;

import android.content.Context;

/**
 * Told about a set-wallpaper flow started by IWallpaperMgr.startSetWallPage: once when the user
 * has been taken to the system's step (or back from it), once when the wallpaper is applied.
 */
public interface IWallpaperMgrListener {
    /**
     * Both methods are abstract, so every listener must implement each of them.
     */
    void onJump(Context context);

    void onSuccess();
}
