package cm.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: the pages are drawn shifted vertically instead of
 * horizontally, and touches reach the pager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        // No overscroll glow at the ends of the list.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event goes on to the children unswapped.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not swapped back: the pager consumes this event itself.
        return super.onTouchEvent(swapXY(ev));
    }

    /** Maps a vertical move to the horizontal one ViewPager acts on (and back). */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero; the event passes unchanged instead of being divided by
        // zero.
        if (width == 0 || height == 0) return ev;
        // On a 1080x1920 pager, (540, 480) becomes (270, 960); a second swap gives back (540,
        // 480).
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one page away are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            page.setAlpha(1f);
            // Undo the horizontal slide and slide the page vertically instead.
            page.setTranslationX(page.getWidth() * -position);
            // A position of -1 puts the page one page above, and 1 one page below.
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
