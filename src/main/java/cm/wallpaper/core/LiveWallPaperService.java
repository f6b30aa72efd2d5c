/*
 * Live wallpaper that shows a still image. Each time the engine becomes visible it draws the
 * preview bitmap in a preview, or otherwise the background bitmap from IWallpaperMgr, at the
 * top-left corner, and fills the screen with black when there is no bitmap.
 */
package cm.wallpaper.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import cm.wallpaper.CMWallpaperFactory;

public class LiveWallPaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        IWallpaperMgr wallpaperMgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
    }

    @Override
    public Engine onCreateEngine() {
        return new BitmapEngine();
    }

    class BitmapEngine extends Engine {
        BitmapEngine() {
        }

        private void drawFrame() {
            try {
                // lockCanvas gives null when the surface is not ready, and the frame is then
                // skipped.
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap bitmap = getCurrentBitmap();
                if (bitmap != null) {
                    // Drawn unscaled at the origin.
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                } else {
                    // Opaque black (ARGB 0xFF000000).
                    canvas.drawColor(-16777216);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception ignored) {
            }
        }

        /**
         * The manager is fetched from the factory on every call, and a preview falls back to the
         * background bitmap.
         */
        private Bitmap getCurrentBitmap() {
            IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
            Bitmap bitmap = null;
            if (isPreview()) {
                bitmap = mgr.getPreviewBitmap();
            }
            if (bitmap == null) {
                bitmap = mgr.getBgBitmap();
            }
            return bitmap;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Only the real wallpaper, not a preview, reports its creation.
            if (!isPreview()){
                CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class).onEngineCreate();
            }
        }

        /**
         * Redraws only when the wallpaper becomes visible; nothing is drawn while it is hidden.
         */
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                drawFrame();
            }
        }
    }
}
