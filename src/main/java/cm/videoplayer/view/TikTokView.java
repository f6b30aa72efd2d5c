package cm.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.videoplayer.databinding.LayoutTiktokControllerBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A feed page's player overlay: the cover until the video plays, and a play mark while it is
 * paused. The player's controller hands it the ControlWrapper when the page's video starts.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final LayoutTiktokControllerBinding binding;

    /**
     * Null until attach; until then the play button does nothing.
     */
    public ControlWrapper controlWrapper;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTiktokControllerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.playBtn.setOnClickListener(v -> {
            // Toggles through the wrapper, so the player's own state decides whether to play or
            // pause.
            if (controlWrapper != null) controlWrapper.togglePlay();
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller visibility changes leave the cover and the play mark as they are.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle brings the cover back and hides the play mark.
            case VideoView.STATE_IDLE:
                binding.ivThumb.setVisibility(VISIBLE);
                binding.playBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                binding.ivThumb.setVisibility(GONE);
                binding.playBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                binding.ivThumb.setVisibility(GONE);
                binding.playBtn.setVisibility(VISIBLE);
                break;
            // Other states, such as preparing or buffering, leave both views as they are.
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
