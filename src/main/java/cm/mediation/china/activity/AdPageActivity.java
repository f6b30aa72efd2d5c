package cm.mediation.china.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.mediation.in.AdInfo;
import cm.mediation.china.core.mediation.in.AdListener;
import cm.mediation.china.platform.ActivityHelper;

/**
 * A full-screen page that shows one cached entry through its platform and closes when that ad
 * reports its close. The entry is handed over in a static slot, set just before the page starts.
 */
public abstract class AdPageActivity extends AppCompatActivity implements AdListener {
    protected AdEntry entry;

    /** Shows the entry in the page's container; false closes the page. */
    protected abstract boolean showEntry(AdEntry entry, FrameLayout container);

    /** Takes the entry out of the subclass's static slot. */
    protected abstract AdEntry takeEntry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.prepare(this);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        entry = takeEntry();
        MediationManager.getInstance().createInstance(AdController.class).addListener(this, this);
        if (entry == null || !showEntry(entry, container)) {
            finish();
        }
    }

    /** The platform the entry's config names, as the mediation holds it; null when none. */
    protected static AdPlatform platformOf(AdEntry entry) {
        return ((cm.mediation.china.core.mediation.impl.MediationManager) MediationManager.getInstance()
                .createInstance(AdController.class)).getPlatform(entry.config.getPlatform());
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        if (entry != null && adInfo != null && TextUtils.equals(entry.adKey, adInfo.getAdKey())) {
            finish();
        }
    }
}
