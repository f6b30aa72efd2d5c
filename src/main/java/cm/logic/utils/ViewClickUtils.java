package cm.logic.utils;

import android.view.View;

public class ViewClickUtils {
    /** Makes the view take clicks before a listener is set on it. */
    public static void prepareClickable(View view) {
        // A null view is ignored instead of failing.
        if (null == view) return;
        view.setClickable(true);
        view.setEnabled(true);
    }
}
