package cm.mediation.china.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.platform.ActivityHelper;

/**
 * Full-screen host of a splash entry shown through show(activity, key, scene): the platform puts
 * its splash into the page's container.
 */
public class CMSplashAdActivity extends AdPageActivity {
    /**
     * Static slots carry the entry and platform to the new page; a second start before onCreate
     * overwrites both.
     */
    private static AdEntry pendingEntry;
    private static AdPlatform pendingPlatform;
    private AdPlatform platform;

    public static boolean start(Activity activity, AdEntry entry, AdPlatform platform) {
        if (activity == null || entry == null || platform == null) return false;
        // Set before the start, so onCreate finds them.
        pendingEntry = entry;
        pendingPlatform = platform;
        ActivityHelper.startActivity(activity, new Intent(activity, CMSplashAdActivity.class));
        return true;
    }

    @Override
    protected AdEntry takeEntry() {
        AdEntry result = pendingEntry;
        // Kept on the instance, since the slot is cleared next and showEntry still needs it.
        platform = pendingPlatform;
        pendingEntry = null;
        pendingPlatform = null;
        return result;
    }

    @Override
    protected boolean showEntry(AdEntry entry, FrameLayout container) {
        return platform != null && platform.showSplash(entry, container);
    }
}
