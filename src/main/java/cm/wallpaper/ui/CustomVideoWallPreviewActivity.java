/*
 * A full-screen page that plays a video wallpaper on a loop before it is applied. It plays the
 * manager's preview URI, or the saved video URI when there is no preview. Apply saves the path,
 * tells video listeners that the video changed, and fires the manager's pending jump and success
 * callbacks before closing. Lifecycle callbacks pause, resume and stop playback.
 */
package cm.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import cm.lib.tool.CMBaseActivity;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.R;
import cm.wallpaper.core.IWallpaperMgr;

public class CustomVideoWallPreviewActivity extends CMBaseActivity {
    /**
     * A null context is ignored; a non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CustomVideoWallPreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Assigned in onCreate and used by every lifecycle callback below, so those callbacks depend
     * on onCreate having run.
     */
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_wall_preview);

        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        videoView = findViewById(R.id.video_view);


        // The preview URI takes precedence, so a candidate video can be shown without replacing
        // the saved one.
        Uri uri = mgr.getPreviewVideoUri();
        if (uri == null) {
            uri = mgr.getVideoUri();
        }
        videoView.setVideoURI(uri);
        // Restarting on completion makes the video loop without end.
        videoView.setOnCompletionListener((videoViews -> onVideoCompleted(videoViews)));
        videoView.setOnPreparedListener((videoPrepared) -> onVideoPrepared(videoPrepared));

        // Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
        // found.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int heightStatusBar = 0;
        //获取status_bar_height资源的ID
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            heightStatusBar = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The status spacer is resized only when a height was found; otherwise its layout height
        // stays as it is.
        if (heightStatusBar != 0) {
            View viewStatus = findViewById(R.id.view_status);
            ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
            params.height = heightStatusBar;
            viewStatus.setLayoutParams(params);
        }

        findViewById(R.id.tv_apply).setOnClickListener((v -> onApplyClicked(mgr, v)));
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    private void onVideoCompleted(MediaPlayer mp) {
        videoView.start();
    }

    private void onVideoPrepared(MediaPlayer mp) {
        videoView.start();
    }

    private void onApplyClicked(IWallpaperMgr mgr, View view) {
        // The path is saved first so that listeners reacting to notifyVideoChange read the new
        // video. onEngineCreate then delivers the jump and success armed by startSetWallPage.
        mgr.saveVideoPath();
        mgr.notifyVideoChange();
        mgr.onEngineCreate();
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }
}
