/*
 * Shows a full-screen express interstitial ad for one queued AdEntry. start() puts the entry on a
 * static queue and launches the activity, and onCreate takes the oldest entry, unwraps its
 * AdLoadInfo and shows it over this activity when it holds a TTNativeExpressAd. A listener on the
 * mediation AdController finishes the activity once an ad with the same key reports closed. While
 * finishing, onPause calls the entry's policy onClosed, and onDestroy releases the ad key in the
 * controller. Any entry without a TTNativeExpressAd finishes the activity at once.
 */
package cm.mediation.china.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.platform.ActivityHelper;
import cm.mediation.china.platform.CollectionUtils;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.core.mediation.impl.AbstractAdListener;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.mediation.in.AdInfo;
import cm.tt.cmmediationchina.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;

public class TTInterstitialActivity extends AppCompatActivity {

    /**
     * Hands entries from start() to onCreate without putting them in the Intent; start appends and
     * onCreate takes index 0, so launches are served first in, first out.
     */
    private static ArrayList<AdEntry> sAdBeanList = new ArrayList<>();

    /**
     * Returns false without launching when the context, the entry or its ad field is null, or when
     * anything throws; returns true once the start call has returned.
     */
    public static boolean start(Context context, AdEntry adEntry) {
        try {
            if (context == null || adEntry == null || adEntry.ad == null) {
                return false;
            }
            Intent intent = new Intent(context, TTInterstitialActivity.class);
            // A context that is not an Activity, such as the application context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Queued before the launch so the entry is already waiting when onCreate runs.
            sAdBeanList.add(adEntry);

            ActivityHelper.startActivity(context, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private ImageView mAdImageView;// 广告内容ImageView
    private View mDislikeView;
    private RequestManager mRequestManager;
    private ImageView mCloseImageView;

    private ViewGroup mRootView = null;
    private AdEntry mAdBean;

    boolean mHasShowDownloadActive = false;
    private String mAdKey;
    private AdCallback mListener;
    private AdPlatform mAdPlatformMgr;
    private AbstractAdListener mMediationMgrListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.prepare(this);
        setContentView(R.layout.activity_tt_interstitial);

        // Nothing is queued, for example after a launch that did not go through start(), so there
        // is no ad to show.
        if (CollectionUtils.isEmpty(sAdBeanList)) {
            finish();
            return;
        }
        mAdBean = sAdBeanList.remove(0);
        mRequestManager = Glide.with(this);

        AdController controller = MediationManager.getInstance().createInstance(AdController.class);

        boolean find = false;
        if (mAdBean != null) {
            mAdKey = mAdBean.adKey;
            Object ad = mAdBean.getAd();
            if (ad instanceof AdLoadInfo) {
                AdLoadInfo adLoadInfo = (AdLoadInfo) ad;
                mAdPlatformMgr = adLoadInfo.getType();
                mListener = adLoadInfo.getPolicy();

                // Only a TTNativeExpressAd is shown; any other ad object leaves find false, and
                // the activity finishes below.
                Object ttNativeAd = adLoadInfo.getAd();
                if (ttNativeAd instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) ttNativeAd).showInteractionExpressAd(TTInterstitialActivity.this);
                    find = true;

                    // Matches close events by ad key so that another ad closing does not end this
                    // screen; the listener unregisters itself before finishing, so it acts only
                    // once.
                    mMediationMgrListener = new AbstractAdListener() {
                        @Override
                        public void onAdClosed(AdInfo adInfo) {
                            if (TextUtils.equals(mAdBean.adKey, adInfo.getAdKey())) {
                                controller.removeListener(this);
                                TTInterstitialActivity.this.finish();
                            }
                        }
                    };

                    controller.addListener(this,mMediationMgrListener);
                }
            }
        }

        if (!find) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdKey stays null when onCreate returned early, so only an activity that took an entry
        // releases a key.
        if (!TextUtils.isEmpty(mAdKey)) {
            AdController controller = MediationManager.getInstance().createInstance(AdController.class);
            controller.release(mAdKey);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that ends the activity counts as the ad closing; an ordinary pause such as
        // pressing home does not call onClosed. Exceptions are swallowed, including the one a null
        // mAdBean raises after an empty queue.
        if (isFinishing()) {
            try {
                if(mAdBean.policy != null) mAdBean.policy.onClosed();
            } catch (Exception e1) {

            }

        }
    }
}
