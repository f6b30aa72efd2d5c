/*
 * Connects the Baidu mobads SDK to the AdPlatform interface for splash, reward video, full-screen
 * video, interstitial, banner, express native and custom feed ads. Load methods create an SDK ad
 * object with the application context from MediationManager. They attach a listener that forwards
 * SDK events to the caller's AdCallback and return true once setup finishes without an exception,
 * or false on an exception or an empty key. Results arrive later: usually onEcpm then onLoaded, or
 * else onFailed. The loaded SDK object, or an AdLoadInfo wrapping a feed response, comes back
 * inside an AdEntry, and the show, bind, isAdReady and destroyAd methods dispatch on its runtime
 * type.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.nativead.BaiduNativeView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.BaiduAdHelper;

import com.baidu.mobads.sdk.api.AdSize;
import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.List;

import org.json.JSONObject;

public class AdRendererImpl extends AdPlatformAdapter implements AdPlatform {

    @Override
    public void setPersonalAdsAllowed(boolean allowed) {
        // The SDK flag limits personal ads, so allowing them means passing the negation.
        MobadsPermissionSettings.setLimitPersonalAds(!allowed);
    }

    @Override
    public boolean isSdkReady() {
        return BaiduAdHelper.isInitialized();
    }

    /**
     * Asks each known SDK type for its own readiness; an AdLoadInfo is ready when its wrapped
     * NativeResponse is still available for the app context. An AdLoadInfo wrapping anything else,
     * and any unrecognized object, fall through to true, matching the base default.
     */
    @Override
    public boolean isAdReady(Object ad) {
        if (ad instanceof SplashAd) {
            return ((SplashAd)ad).isReady();
        } else if (ad instanceof RewardVideoAd) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd)ad;
            return rewardVideoAd.isReady();
        } else if (ad instanceof AdLoadInfo) {
            AdLoadInfo adLoadInfo = (AdLoadInfo)ad;
            if (adLoadInfo.getAd() instanceof NativeResponse) {
                return ((NativeResponse)adLoadInfo.getAd()).isAdAvailable(MediationManager.getAppContext());
            }
        } else if (ad instanceof ExpressInterstitialAd) {
            ExpressInterstitialAd expressInterstitialAd = (ExpressInterstitialAd)ad;
            return expressInterstitialAd.isReady();
        } else if (ad instanceof FullScreenVideoAd) {
            FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd)ad;
            return fullScreenVideoAd.isReady();
        } else if (ad instanceof ExpressResponse) {
            return ((ExpressResponse)ad).isAdAvailable();
        }

        return true;
    }

    /**
     * Handles only ExpressResponse ads produced by loadNative. The container's context is cast to
     * Activity for bindInteractionActivity, so the container must belong to an Activity or the
     * cast throws.
     */
    @Override
    public boolean showNative(AdEntry adEntry, ViewGroup container) {
        if (adEntry == null || adEntry.config == null || container == null) {
            return false;
        }

        if (!(adEntry.ad instanceof ExpressResponse)) {
            return false;
        }

        ExpressResponse expressResponse = (ExpressResponse)adEntry.ad;
        expressResponse.bindInteractionActivity((Activity)container.getContext());
        return AdViewUtils.attachAdView(expressResponse.getExpressAdView(), container, adEntry);
    }

    /**
     * Requests feed ads and keeps only the first NativeResponse. It is wrapped in an AdLoadInfo
     * tagged "custom_native" together with this renderer, the callback and an empty extras Bundle,
     * so that bindNativeView and isAdReady can later recognize it. width and height are not used,
     * and true only means the request was issued.
     */
    @Override
    public boolean loadCustomNative(String adKey, int width, int height, final AdCallback callback) {
        Context appContext = MediationManager.getAppContext();
        try {
            new BaiduNativeManager(appContext, adKey).loadFeedAd(
                    new RequestParameters.Builder()
                            .downloadAppConfirmPolicy(3)
                            .build(), new BaiduNativeManager.FeedAdListener() {
                        @Override
                        public void onNativeLoad(List<NativeResponse> list) {
                            // A null or empty list triggers no callback at all, so in that case
                            // the caller receives neither onLoaded nor onFailed.
                            if (list != null && list.size() > 0) {
                                AdLoadInfo adLoadInfo = new AdLoadInfo(AdRendererImpl.this, "custom_native");
                                adLoadInfo.setAd(list.get(0));
                                adLoadInfo.setPolicy(callback);
                                adLoadInfo.setExtras(new Bundle());
                                if (callback != null) {
                                    // The ECPM level is sent as a string and arrives before
                                    // onLoaded.
                                    callback.onEcpm(list.get(0).getECPMLevel() + "");
                                    callback.onLoaded(adLoadInfo);
                                }
                            }
                        }

                        @Override
                        public void onNativeFail(int resultCode, String errorMsg) {
                            if (callback != null) {
                                callback.onFailed(resultCode, errorMsg);
                            }
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                        }

                        @Override
                        public void onLpClosed() {
                        }

                        // No-fill and load failure both reach the caller as onFailed with the
                        // SDK's own code and message.
                        @Override
                        public void onNoAd(int resultCode, String errorMsg) {
                            if (callback != null) {
                                callback.onFailed(resultCode, errorMsg);
                            }
                        }
                    });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The one-element array lets the anonymous listener reach the ad assigned after the listener
     * is constructed. onLoaded fires when the video download succeeds, not in onAdLoaded, so a
     * loaded ad already has its video cached. preferHighResolution is not used.
     */
    @Override
    public boolean loadFullScreenVideo(String adKey, final AdCallback callback, boolean preferHighResolution) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        try {
            final FullScreenVideoAd[] fullScreenVideoAd = new FullScreenVideoAd[1];
            fullScreenVideoAd[0] = new FullScreenVideoAd(MediationManager.getAppContext(), adKey, new FullScreenVideoAd.FullScreenVideoAdListener() {

                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onImpression();
                    }
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onClicked();
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    if (callback != null) {
                        // Download failure uses code -2, distinct from the -1 that onAdFailed
                        // reports.
                        callback.onFailed(-2, "视频缓存失败");
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    if (callback != null) {
                        callback.onEcpm(fullScreenVideoAd[0].getECPMLevel() + "");
                        callback.onLoaded(fullScreenVideoAd[0]);
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    if (callback != null) {
                        callback.onFailed(-1, reason);
                    }
                }

                @Override
                public void playCompletion() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                // Closing is reported regardless of playScale; playback progress is not passed on.
                @Override
                public void onAdClose(float playScale) {
                    if (callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdSkip(float playScale) {

                }
            }, false);
            // load runs after the array slot is filled, so callbacks it triggers can read the ad.
            fullScreenVideoAd[0].load();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a SplashAd from loadSplashAd inside the given container; adEntry is dereferenced
     * without a null check.
     */
    @Override
    public boolean showSplash(AdEntry adEntry, ViewGroup container) {
        if (adEntry.ad instanceof SplashAd) {
            ((SplashAd)adEntry.ad).show(container);
            return true;
        }

        return false;
    }

    @Override
    public boolean loadNative(String posId, int width, int height, AdCallback callback) {
        Context context1 = MediationManager.getAppContext();

        try {
            BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context1, posId);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .build();
            baiduNativeManager.loadExpressAd(requestParameters, new ExpressLoadListener(this, callback));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Request options go in as string extras for timeout, fetchAd and use_dialog_frame. onLoaded
     * fires on onAdCacheSuccess rather than onADLoaded. The ad destroys itself after a failure and
     * after onLpClosed, which the caller sees as onComplete.
     */
    @Override
    public boolean loadSplashAd(String posId, final AdCallback callback) {
        try {
            // holder so the listener can reach the ad created below
            SplashAd[] splashAd = new SplashAd[1];

            Context context = MediationManager.getAppContext();
            RequestParameters adRequestParam = new RequestParameters.Builder()
                    .addExtra("timeout", "4200")
                    .addExtra("fetchAd", "false")
                    .addExtra("use_dialog_frame", "false")
                    .build();
            splashAd[0] = new SplashAd(context, posId, adRequestParam, new SplashInteractionListener() {
                @Override
                public void onAdCacheFailed() {
                    // A cache failure goes through onAdFailed, so the caller gets onFailed with
                    // code -1 and the ad is destroyed.
                    onAdFailed("cache failed");
                }

                @Override
                public void onAdCacheSuccess() {
                    if (callback != null) {
                        callback.onEcpm(splashAd[0].getECPMLevel() + "");
                        callback.onLoaded(splashAd[0]);
                    }
                }

                @Override
                public void onADLoaded() {

                }

                @Override
                public void onAdDismissed() {
                    if (callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onAdPresent() {
                    if (callback != null) {
                        callback.onImpression();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    if (callback != null) {
                        callback.onFailed(-1, s);
                    }
                    // After a failure the ad is destroyed here, so the failed SplashAd is not
                    // reused.
                    splashAd[0].destroy();
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onClicked();
                    }
                }

                @Override
                public void onLpClosed() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    splashAd[0].destroy();
                }
            });
            splashAd[0].load();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows only a FullScreenVideoAd; neither the activity nor the boolean flag reaches the SDK.
     */
    @Override
    public boolean showFullScreenVideo(AdEntry entry, Activity activity, boolean muted) {
        if (entry != null && entry.ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) entry.ad).show();
            return true;
        }

        return false;
    }

    /**
     * Attaches the AdView that loadBannerAd delivers through onAdReady; entries missing the ad or
     * config are rejected before the type check.
     */
    @Override
    public boolean bindBannerView(AdEntry entry, ViewGroup adContainer) {
        if (entry == null || entry.ad == null || entry.config == null) {
            return false;
        }

        if (entry.ad instanceof AdView) {
            return AdViewUtils.attachAdView((AdView) entry.ad, adContainer, entry);
        }

        return false;
    }

    /**
     * Works like loadFullScreenVideo: the same array holder, onLoaded only after the video
     * download succeeds, -2 for download failures and -1 for SDK failures. preferHighResolution is
     * not used.
     */
    @Override
    public boolean loadRewardVideo(String adKey, final AdCallback callback, boolean preferHighResolution) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        try {
            final RewardVideoAd[] rewardVideoAd = new RewardVideoAd[1];
            rewardVideoAd[0] = new RewardVideoAd(MediationManager.getAppContext(), adKey, new RewardVideoAd.RewardVideoAdListener() {

                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onImpression();
                    }
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onClicked();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    if (callback != null) {
                        // Only the verify flag comes from the SDK; the other reward arguments are
                        // fixed at "", -1 and "".
                        callback.onReward(rewardVerify, "", -1, "");
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    if (callback != null) {
                        callback.onFailed(-2, "视频下载失败");
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    if (callback != null) {
                        callback.onEcpm(rewardVideoAd[0].getECPMLevel() + "");
                        callback.onLoaded(rewardVideoAd[0]);
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    if (callback != null) {
                        callback.onFailed(-1, reason);
                    }
                }

                @Override
                public void playCompletion() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onAdClose(float playScale) {
                    if (callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdSkip(float playScale) {

                }
            });
            rewardVideoAd[0].load();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Creates a Banner-size AdView for adKey and registers its listener; action, spaceId, width
     * and height are not used. An exception during setup is swallowed and yields false.
     */
    @Override
    public boolean loadBannerAd(String adKey, int action, String spaceId, int width, int height, final AdCallback callback) {
        final Context context = MediationManager.getAppContext();
        final AdView[] adView = new AdView[1];

        try {
            adView[0] = new AdView(context, AdSize.Banner, adKey);
            adView[0].setListener(new AdViewListener() {

                @Override
                public void onAdSwitch() {

                }

                @Override
                public void onAdShow(JSONObject arg0) {
                    if (callback != null) {
                        callback.onImpression();
                    }
                }

                @Override
                public void onAdReady(AdView arg0) {
                    if (callback != null) {
                        // The AdView the SDK hands back is what later arrives in bindBannerView as
                        // the entry's ad.
                        callback.onLoaded(arg0);
                    }
                }

                @Override
                public void onAdFailed(String arg0) {
                    if (callback != null) {
                        callback.onFailed(-1, arg0);
                    }
                    adView[0].destroy();
                }

                @Override
                public void onAdClose(JSONObject arg0) {
                    if (callback != null) {
                        callback.onClosed();
                    }

                    // On close the view is detached from its parent before being destroyed, so the
                    // container no longer holds a destroyed view.
                    AdViewUtils.removeFromParent(adView[0]);
                    adView[0].destroy();
                }

                @Override
                public void onAdClick(JSONObject arg0) {
                    if (callback != null) {
                        callback.onClicked();
                    }
                }
            });

            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Loads an express interstitial, with the ECPM and onLoaded sent on onAdCacheSuccess. The
     * listener calls the callback without null checks, so callback must be non-null. width and
     * height are unused, and setup exceptions yield false.
     */
    @Override
    public boolean loadInterstitial(String adKey, int width, int height, final AdCallback callback) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        try {
            Context context = MediationManager.getAppContext();
            final ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(context, adKey);
            interstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onAdCacheSuccess() {
                    callback.onEcpm(interstitialAd.getECPMLevel() + "");
                    callback.onLoaded(interstitialAd);
                }

                @Override
                public void onADExposureFailed() {

                }

                @Override
                public void onADLoaded() {

                }

                @Override
                public void onADExposed() {
                    callback.onImpression();
                }

                @Override
                public void onAdClick() {
                    callback.onClicked();
                }

                @Override
                public void onAdClose() {
                    callback.onClosed();
                }

                @Override
                public void onAdFailed(int errcode, String message) {
                    callback.onFailed(errcode, message);
                }

                @Override
                public void onAdCacheFailed() {
                    // A cache failure is routed through onAdFailed with -1, so it reaches the
                    // caller's onFailed.
                    onAdFailed(-1, "cache failed");
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int errcode, String message) {
                    callback.onFailed(errcode, message);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
            interstitialAd.load();

            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Shows only ExpressInterstitialAd ads, which are given the caller's Activity.
     */
    @Override
    public boolean showInterstitial(AdEntry entry, Activity activity) {
        if (entry.ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) entry.ad).show(activity);
            return true;
        }
        return false;
    }

    /**
     * AdLoadInfo entries, such as those from loadCustomNative, are rendered through a
     * BaiduNativeView built with the caller's extras. Other ad types defer to the base class,
     * which returns false.
     */
    @Override
    public boolean bindNativeView(AdEntry adEntry, ViewGroup adContainer, Bundle extras) {
        if (adEntry != null && adEntry.ad != null && adEntry.config != null) {
            if (adEntry.ad instanceof AdLoadInfo) {
                return AdViewUtils.attachAdView(new BaiduNativeView(adContainer.getContext(), (AdLoadInfo) adEntry.ad, extras), adContainer, adEntry);
            }

            return super.bindNativeView(adEntry, adContainer, extras);
        }

        return false;
    }

    /**
     * Shows only a RewardVideoAd; activity and immersive are not passed to the SDK.
     */
    @Override
    public boolean showRewardVideo(AdEntry entry, Activity activity, boolean immersive) {
        if (entry.ad instanceof RewardVideoAd) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd)entry.ad;
            rewardVideoAd.show();
            return true;
        }

        return false;
    }

    /**
     * Releases banner, splash and interstitial ad types. Anything else, including reward and
     * full-screen video ads and native responses, returns false without cleanup.
     */
    @Override
    public boolean destroyAd(AdEntry entry) {
        if (entry.ad instanceof AdView) {
            ((AdView) entry.ad).destroy();
            return true;
        } else if (entry.ad instanceof SplashAd) {
            ((SplashAd) entry.ad).destroy();
            return true;
        } else if (entry.ad instanceof InterstitialAd) {
            ((InterstitialAd) entry.ad).destroy();
            return true;
        } else if (entry.ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) entry.ad).destroy();
            return true;
        }

        return false;
    }

    @Override
    public String getPlatformName() {
        // Identifier this renderer reports for its platform.
        return "baidu_ad";
    }
}
