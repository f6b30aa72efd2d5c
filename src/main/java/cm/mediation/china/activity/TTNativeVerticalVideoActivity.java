package cm.mediation.china.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.platform.ActivityHelper;

/**
 * Full-screen page for a vertical video (draw) entry: the platform binds the video into the page.
 */
public class TTNativeVerticalVideoActivity extends AdPageActivity {
    /**
     * Public slot: set it before start. The page reads and clears it in onCreate, and an empty
     * slot closes the page.
     */
    public static AdEntry sAdBean;

    public static void start(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, TTNativeVerticalVideoActivity.class));
    }

    @Override
    protected AdEntry takeEntry() {
        AdEntry result = sAdBean;
        sAdBean = null;
        return result;
    }

    @Override
    protected boolean showEntry(AdEntry entry, FrameLayout container) {
        AdPlatform platform = platformOf(entry);
        return platform != null && platform.bindDrawView(entry, container);
    }
}
