package cm.mediation.china.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.platform.ActivityHelper;

/**
 * Full page for a native or custom native entry shown through show(activity, key, scene).
 */
public class PageViewAdActivity extends AdPageActivity {
    private static AdEntry pendingEntry;

    public static boolean start(Activity activity, AdEntry entry) {
        if (activity == null || entry == null) return false;
        // One slot only: a second start before the page's onCreate replaces the first entry.
        pendingEntry = entry;
        ActivityHelper.startActivity(activity, new Intent(activity, PageViewAdActivity.class));
        return true;
    }

    @Override
    protected AdEntry takeEntry() {
        AdEntry result = pendingEntry;
        pendingEntry = null;
        return result;
    }

    @Override
    protected boolean showEntry(AdEntry entry, FrameLayout container) {
        // A platform the mediation no longer holds closes the page.
        AdPlatform platform = platformOf(entry);
        if (platform == null) return false;
        // Names starting with custom_native bind with null extras; every other entry shows as
        // native.
        if (entry.config.getName().startsWith("custom_native")) {
            return platform.bindNativeView(entry, container, null);
        }
        return platform.showNative(entry, container);
    }
}
