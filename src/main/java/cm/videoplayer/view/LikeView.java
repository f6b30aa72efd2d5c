package cm.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.videoplayer.databinding.ViewLikeLayoutBinding;

/**
 * A feed page's touch layer: a single tap and a double tap go to the listener, and a double tap
 * (or startAnim) pops a heart.
 */
public class LikeView extends FrameLayout {

    public interface Listener {
        void onDoubleTap();

        void onSingleTap();
    }

    private final ViewLikeLayoutBinding binding;
    private final GestureDetector gestureDetector;
    private Listener listener;

    public LikeView(@NonNull Context context) {
        this(context, null);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewLikeLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Invisible rather than gone, so the heart keeps its place in the layout.
        binding.ivLike.setVisibility(View.INVISIBLE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector receive the rest of the gesture; with
                // false, taps would be lost.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                startAnim();
                if (listener != null) listener.onDoubleTap();
                return true;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** Shows the heart growing and fading out. */
    public void startAnim() {
        View heart = binding.ivLike;
        // Stops a running animation, so a quick second double tap starts again from half size.
        heart.animate().cancel();
        heart.setScaleX(0.5f);
        heart.setScaleY(0.5f);
        heart.setAlpha(1f);
        heart.setVisibility(View.VISIBLE);
        // Over 600 ms the heart grows from 0.5 to 1.2 while alpha falls from 1 to 0; then it is
        // hidden.
        heart.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600)
                .withEndAction(() -> heart.setVisibility(View.INVISIBLE)).start();
    }
}
