/*
 * Hosts a native banner that reloads on a timer while fully visible, swapping old and new ad views
 * with slide animations. The first constructor adds a view at once from an AdLoadInfo; the second
 * adds none, so the first successful load supplies the only view. View, window and display-hint
 * visibility changes all feed refresh, which keeps a RepeatingTimer running only while all three
 * are VISIBLE. Each tick calls loadNativeBanner with a fresh AdEventListener, whose onLoaded
 * builds the new view and hands both views to startAnimations.
 */
package cm.mediation.china.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.RepeatingTimer;
import app.lib.utils.DeviceIdUtils;
import app.lib.utils.JsonUtils;
import app.lib.utils.TextCodec;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.AdWithEcpm;
import cm.mediation.china.bean.KsNativeAdHolder;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.GdtAdHelper;
import cm.mediation.china.platform.KsAdHelper;
import cm.tt.cmmediationchina.R;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.json.JSONObject;

public class AdContainer extends FrameLayout {
    private AdPlatform adViewFactory;
    private Bundle extras;
    /**
     * Seconds between reloads; refresh multiplies this by 1000, and 0 starts no timer.
     */
    private int refreshInterval;
    private RepeatingTimer refreshTimer;
    /**
     * The outgoing and incoming ad views for one swap; each onLoaded resets both.
     */
    private View topView = null;
    private View bottomView = null;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * The last visibility seen from each source; the timer runs only while all three are VISIBLE.
     * View.VISIBLE is 0, so displayHint starts out visible.
     */
    private int visibility = VISIBLE;
    private int windowVisibility = VISIBLE;
    private String placeKey;
    private AdItem adItem;
    private int displayHint = 0;

    public AdContainer(Context context, AdLoadInfo adLoadInfo, String placeKey, AdItem adItem, Bundle extras) {
        super(context);
        adViewFactory = adLoadInfo.getType();
        this.extras = extras;
        visibility = getVisibility();
        // When the extras have no refreshInterval, a 20 second refresh is used.
        refreshInterval = adLoadInfo.getExtras().getInt("refreshInterval", 20);
        this.placeKey = placeKey;
        this.adItem = adItem;
        addAdView(adLoadInfo);
    }

    /**
     * Adds no child view, so nothing is shown until a native banner load succeeds.
     */
    public AdContainer(Context context, AdWithEcpm item, String placeKey, AdItem adItem, AdPlatform adViewFactory, Bundle extras) {
        super(context);
        this.adViewFactory = adViewFactory;
        this.extras = extras;
        visibility = getVisibility();
        refreshInterval = item.ecpm;
        this.placeKey = placeKey;
        this.adItem = adItem;
    }

    private void addAdView(AdLoadInfo adLoadInfo) {
        // The platform chooses the holder; a null holder leaves the container empty.
        AdViewHolder adViewHolder = adViewFactory.createViewHolder(getContext(), extras, adLoadInfo);
        if (null != adViewHolder) {
            adViewHolder.bindAd();
            addView(adViewHolder.getView());
        }
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        displayHint = hint;
        refresh();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors are ignored; only changes to this view itself count.
        if (changedView == this) {
            this.visibility = visibility;
            refresh();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
        refresh();
    }

    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void loadNativeBanner() {
        if (adItem == null || adViewFactory == null)
            return;
        AdEventListener adEventListener = new AdEventListener(placeKey, adItem);
        // Only items named "native_banner" load here; with any other name, every tick does
        // nothing.
        switch (adItem.getName()) {
            case "native_banner":
                if (adViewFactory.loadNativeBanner(adItem.getAdId(), refreshInterval, true, adEventListener)) {
                    // onRequest runs only when the platform accepts the request. A rejected
                    // request produces no request report and leaves requestId null.
                    adEventListener.onRequest();
                }
        }
    }

    private void onTimerTick(long times) {
        loadNativeBanner();
    }

    /**
     * Reports one request's events under a requestId created in onRequest, and builds the
     * replacement view when the ad loads. A new instance is made for each tick, so each request
     * keeps its own id.
     */
    class AdEventListener implements AdCallback {
        private AdItem adItem = null;
        private String placeKey;
        private boolean maskByRate;
        private long maskTime;
        String requestId;

        public AdEventListener(String placeKey, AdItem item) {
            this.placeKey = placeKey;
            this.adItem = item;
        }

        @Override
        public void onRequest() {
            requestId = generateId();
            report("request", (Bundle) null);
        }

        @Override
        public void onFailed(int code, String errMsg) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("msg", errMsg);
            report("failed", bundle);
        }

        @Override
        public void onLoaded(Object ad) {
            // The current first child becomes the outgoing view. In a container built without a
            // view this is null, so only the new view is added.
            topView = getChildAt(0);
            bottomView = null;
            report("loaded", (Bundle) null);
            Context context = AdContainer.this.getContext();
            if (ad instanceof AdWithEcpm) {
                Object obj = ((AdWithEcpm) ad).ad;
                // Only GDT and KS native objects are turned into views. Any other wrapped type
                // leaves bottomView null.
                if (obj instanceof NativeUnifiedADData) {
                    bottomView = GdtAdHelper.createBannerView(context, (NativeUnifiedADData) obj, extras);
                } else if (obj instanceof KsNativeAdHolder) {
                    bottomView = KsAdHelper.createNativeView(context, (KsNativeAdHolder) obj, extras);
                }
            } else if (ad instanceof AdLoadInfo) {
                AdViewHolder adViewHolder = adViewFactory.createViewHolder(context, extras, (AdLoadInfo) ad);
                if (null != adViewHolder) {
                    adViewHolder.bindAd();
                    bottomView = adViewHolder.getView();
                }
            }
            // If no view could be built, the current ad stays on screen.
            if (bottomView != null) {
                startAnimations();
            }
        }

        protected String generateId() {
            // Device id followed by the current time in milliseconds, encoded through TextCodec.
            // Two requests in the same millisecond on one device get the same id.
            return TextCodec.encode(DeviceIdUtils.getDeviceId(MediationManager.getAppContext()) + System.currentTimeMillis());
        }

        @Override
        public void onImpression() {
            report("impression", (Bundle) null);
            // An impression also sends a masked-by-rate event, or otherwise a masked-by-time event
            // when maskTime is positive; the rate case wins if both apply.
            if (maskByRate) {
                report("mask_rate_impression", (Bundle) null);
            } else if (maskTime > 0) {
                report("mask_time_impression", (Bundle) null);
            }
        }

        @Override
        public void onClicked() {
            report("clicked", (Bundle) null);
        }

        @Override
        public void onClosed() {
            report("close", (Bundle) null);
        }

        @Override
        public void onComplete() {
            report("complete", (Bundle) null);
        }

        protected void report(String eventName, Bundle extra) {
            // Bundle values are copied as strings, so a null value becomes "null". They are added
            // after the base fields built by buildReportObject.
            JSONObject msg = AdViewUtils.buildReportObject(placeKey, adItem.getAdId(), requestId, adItem.getName(), eventName);
            if (extra != null) {
                for (String key : extra.keySet()) {
                    JsonUtils.put(msg, key, "" + extra.get(key));
                }
            }
            AdViewUtils.report(adItem.getPlatform(), msg);
        }
    }


    private void startAnimations() {
        // Fresh Animation objects are loaded for every swap, so each swap gets its own listeners
        // and fill settings.
        loadAnimations(getContext());
        // The outgoing view runs the top slide and holds its end state through fill-after. It is
        // set GONE 50 ms after the animation ends.
        if (topView != null) {
            showAnimation.setFillEnabled(true);
            showAnimation.setFillAfter(true);
            topView.clearAnimation();
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AdContainer.this.postDelayed(() -> hideTopView(), 50);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                private void hideTopView() {
                    if (topView != null) {
                        topView.setVisibility(GONE);
                    }
                }
            });
            topView.startAnimation(showAnimation);
        }
        if (bottomView != null) {
            // The new view is added last, so it draws above the outgoing one while both animate.
            addView(bottomView);
            bottomView.clearAnimation();
            hideAnimation.setFillEnabled(true);
            hideAnimation.setFillAfter(true);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AdContainer.this.postDelayed(() -> hideBottomView(), 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                private void hideBottomView() {
                    if (bottomView != null) {
                        bottomView.clearAnimation();
                    }
                    try {
                        if (getChildCount() > 1) {
                            // Runs 100 ms after the incoming slide ends and removes children ahead
                            // of the last one while the count shrinks. With two children, index 0
                            // is removed and only the new view stays. With three, the first is
                            // removed and the loop stops, leaving two.
                            for (int i = 0; i < getChildCount() - 1; i++) {
                                removeViewAt(i);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bottomView.startAnimation(hideAnimation);
        }
    }

    private void loadAnimations(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom);
    }

    private void refresh() {
        cancelTimer();
        // The old timer is always cancelled first, so repeated visibility callbacks never stack
        // timers.
        if (visibility == VISIBLE && windowVisibility == VISIBLE && displayHint == VISIBLE) {
            refreshTimer = ModuleRegistry.getInstance().createInstance(RepeatingTimer.class);
            if (refreshInterval != 0) {
                // Computed in int before widening to long. An interval of 20 gives 20000 ms: the
                // first reload comes after 20 s, then one every 20 s.
                long delay = refreshInterval * 1000;
                refreshTimer.start(delay, delay, this::onTimerTick);
            }
        }
    }
}
