// Stand-in support shared by the ad SDK stand-ins: the plain ad view and main-thread delivery of SDK callbacks.
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class PlainAd {
    public static final int ERROR_NO_ID = 40001;
    public static final String MSG_NO_ID = "empty code id";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    /** Runs each step on the main thread, in order. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) MAIN.post(step);
    }

    public static boolean noId(String id) {
        return TextUtils.isEmpty(id) || "0".equals(id);
    }

    /** A solid-coloured view with the word "Ad". */
    public static View view(Context context, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    /** Posts the steps once, the first time the view is attached to a window (an ad seen). */
    public static void whenShown(View view, Runnable... steps) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(steps);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A tap on any of the views runs the action. */
    public static void onTap(List<? extends View> views, Runnable action) {
        if (views == null) return;
        for (View v : views) {
            if (v != null) v.setOnClickListener(x -> action.run());
        }
    }

    public static <T> List<T> one(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
