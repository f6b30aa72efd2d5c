/*
 * A FrameLayout that can take touches away from its children and turn a finger lift into a click
 * on its listener. releaseAfterDelay turns interception on and schedules it off after the given
 * number of milliseconds.
 */
package cm.mediation.china.holder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ClickInterceptLayout extends FrameLayout {
    private boolean intercept = false;
    private View.OnClickListener listener;

    public ClickInterceptLayout(Context context) {
        super(context);
    }

    public void releaseAfterDelay(long millis) {
        setIntercept(true);
        postDelayed(this::resetIntercept, millis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While intercepting, every touch is taken from the children and sent to onTouchEvent.
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so the click fires on release, and only while
        // intercepting.
        if (1 == event.getAction()) {
            if (listener != null && intercept) {
                listener.onClick(this);
            }
        }
        return intercept;
    }

    public void setIntercept(boolean flag) {
        intercept = flag;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void resetIntercept() {
        setIntercept(false);
    }
}
