/*
 * Live wallpaper that plays a looping video from the shared IWallpaperMgr. Each engine registers
 * as a listener in onCreate, builds its player once the surface exists, starts or pauses it as
 * visibility changes, and releases it and unregisters in onDestroy. Preview engines prefer the
 * preview video and call saveVideoPath, while the real engine calls onEngineCreate.
 */
package cm.wallpaper.core;

import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import cm.wallpaper.CMWallpaperFactory;

import com.media.player.util.MediaPlayerHelper;

public class LiveVideoService extends WallpaperService {
    private IWallpaperMgr wallpaperMgr;

    public void onCreate() {
        super.onCreate();
        // Fetched once here, before any engine is created, and then used by every engine.
        wallpaperMgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine implements IWallpaperMgr.VideoControlListener {

        SurfaceHolder surfaceHolder;
        MediaPlayer mediaPlayer;

        VideoEngine() {
        }

        /**
         * Always drops the old player first, so with no URI the engine ends up with no player. A
         * preview falls back to the applied video when it has no preview URI of its own.
         */
        private void startVideo() {
            try {
                releasePlayer();
                Uri uri = null;
                if (isPreview()) {
                    uri = wallpaperMgr.getPreviewVideoUri();
                }
                if (uri == null) {
                    uri = wallpaperMgr.getVideoUri();
                }
                if (uri == null) {
                    return;
                }
                mediaPlayer = MediaPlayerHelper.create(getApplicationContext(), uri);
                // Relies on surfaceHolder from onSurfaceCreated.
                mediaPlayer.setSurface(surfaceHolder.getSurface());
                // The player is not started here. Playback begins on the next change to visible in
                // onVisibilityChanged, or in onVideoChange when the wallpaper is already visible.
                mediaPlayer.setLooping(true);
                applyVolume(wallpaperMgr.videoSoundEnable());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops only a playing player, clears the field and ignores errors, so it is safe to call
         * repeatedly.
         */
        private void releasePlayer() {
            try {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }

        @Override
        public void setSoundEnabled(boolean soundEnabled) {
            applyVolume(soundEnabled);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The real wallpaper reports its creation, while a preview asks the manager to save
            // the video path.
            if (!isPreview()) {
                wallpaperMgr.onEngineCreate();
            } else {
                wallpaperMgr.saveVideoPath();
            }
            // Lets the manager push sound and video changes to this engine.
            wallpaperMgr.addVideoControlListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            releasePlayer();
            wallpaperMgr.removeVideoControlListener(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.surfaceHolder = holder;
            startVideo();
        }

        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // There is no player before the surface exists or when no URI was found.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onVideoChange() {
            startVideo();
            // A wallpaper already on screen gets no visibility change, so the new player starts here.
            if (isVisible() && mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        private void applyVolume(boolean soundEnabled) {
            if (mediaPlayer != null) {
                // true sets both channels to 1.0 and false to 0.0, which mutes without stopping
                // playback.
                final float volume = soundEnabled ? 1.0f : 0.0f;
                mediaPlayer.setVolume(volume, volume);
            }
        }
    }


}
