/*
 * Connects the mediation layer's AdCallback flow to the KsAdSDK load manager for the splash,
 * reward, full-screen, interstitial, draw, feed and native formats. Each load method builds a
 * KsScene from the numeric position id (parseId) and starts an asynchronous load with a listener.
 * It returns true once the request is issued, or false if building or issuing it throws. Results
 * come later through the callback as onEcpm followed by onLoaded, or as onFailed. The show and
 * bind methods take an AdEntry whose ad field holds the object passed to onLoaded. They then
 * attach the SDK's view to a container or open the SDK's own full-screen page.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.activity.TTNativeVerticalVideoActivity;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.AdWithEcpm;
import cm.mediation.china.bean.KsFeedAdHolder;
import cm.mediation.china.bean.KsNativeAdHolder;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.holder.AdContainer;
import cm.mediation.china.nativead.KsNativeAdView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.CollectionUtils;
import cm.mediation.china.platform.KsAdHelper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快手联盟广告适配器
 */
public class KuaishouAdapter extends AdPlatformAdapter {


    @Override
    public String getPlatformName() {
        return "ks";
    }

    @Override
    public boolean isSdkReady() {
        return KsAdHelper.isInitialized();
    }

    @Override
    public boolean loadSplashAd(String id, AdCallback callback) {
        // An empty id returns false without touching the SDK. The other load methods have no such
        // check; there a null or non-numeric id becomes position 0 through parseId.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    if (callback != null) {
                        // The splash ad is wrapped in an AdLoadInfo tagged "splash" that also
                        // carries the callback as its policy. showSplash receives only the
                        // AdEntry, and it reads that policy to report impression, click and close.
                        AdLoadInfo info = new AdLoadInfo(KuaishouAdapter.this, "splash");
                        info.setAd(ksSplashScreenAd);
                        info.setPolicy(callback);
                        info.setExtras(new Bundle());
                        callback.onEcpm(ksSplashScreenAd.getECPM() + "");
                        callback.onLoaded(info);
                    }
                }
            });
            // True only means the request was issued; success or failure arrives later through the
            // listener.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean showSplash(AdEntry entry, ViewGroup container) {
        // Returns false unless the entry holds an AdLoadInfo wrapping a KsSplashScreenAd, which is
        // the shape loadSplashAd produces.
        if (entry == null || !(entry.ad instanceof AdLoadInfo)) {
            return false;
        }
        AdLoadInfo info = (AdLoadInfo) entry.ad;
        if (info.getAd() == null || !(info.getAd() instanceof KsSplashScreenAd)) {
            return false;
        }

        KsSplashScreenAd splashAd = (KsSplashScreenAd) info.getAd();
        // This is the callback stored by loadSplashAd; each listener method tolerates it being
        // null.
        final AdCallback policy = info.getPolicy();
        KsSplashScreenAd.SplashScreenAdInteractionListener listener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdShowStart() {
                if (policy != null) {
                    policy.onImpression();
                }
            }

            @Override
            public void onAdShowEnd() {
                if (policy != null) {
                    policy.onClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
            }

            @Override
            public void onAdClicked() {
                if (policy != null) {
                    policy.onClicked();
                }
            }

            // A skip is reported the same way as a normal end, as onClosed.
            @Override
            public void onSkippedAd() {
                if (policy != null) {
                    policy.onClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        };

        // The view is built with the application context rather than the container's, and is sized
        // to fill the container before AdViewUtils.attachAdView adds it.
        View view = splashAd.getView(MediationManager.getAppContext(), listener);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        return AdViewUtils.attachAdView(view, container, entry);
    }

    @Override
    public boolean loadRewardVideo(String id, AdCallback callback, boolean autoShow) {
        try {
            // A fresh request id ties this load to its later reward. It is sent to the SDK inside
            // the encrypted extra data and kept in RewardVideoListener, which passes it to
            // onReward.
            String transId = generateRequestId();

            // The payload pairs that id with the raw position id string, under the keys
            // cm_trans_id and cm_ad_id.
            JSONObject object = new JSONObject();
            object.put("cm_trans_id", transId);
            object.put("cm_ad_id", id);

            Map<String, String> params = new HashMap<>();
            // Both entries go to the SDK as reward callback extra data: the device id as the
            // third-party user id, and the encrypted JSON as extraData.
            params.put("thirdUserId", DeviceIdUtils.getDeviceId(MediationManager.getAppContext()));
            params.put("extraData", AdViewUtils.buildEncryptedPayload(object));

            KsScene scene = new KsScene.Builder(parseId(id))
                    .rewardCallbackExtraData(params)
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardVideoListener(this, callback, transId));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNativeBanner(String id, int ecpm, boolean flag, AdCallback callback) {
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).adNum(1).build();
            // Asks for a single native ad. The caller's ecpm travels to NativeAdLoadListener,
            // which stores it on the returned AdWithEcpm, apart from the SDK's own eCPM that is
            // sent to onEcpm.
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeAdLoadListener(this, callback, id, ecpm));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean loadFullScreenVideo(String id, AdCallback callback, boolean autoShow) {
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).build();
            // The loaded KsFullScreenVideoAd itself is what showFullScreenVideo later receives in
            // entry.ad.
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenVideoListener(this, callback));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showFullScreenVideo(AdEntry entry, Activity activity, boolean sound) {
        // Only null is checked before the cast, so entry.ad must be the KsFullScreenVideoAd from
        // loadFullScreenVideo; any other type throws ClassCastException.
        if (entry == null || entry.ad == null) {
            return false;
        }
        // Playback is portrait only, with sound as the caller requests.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .videoSoundEnable(sound)
                .build();
        KsFullScreenVideoAd ad = (KsFullScreenVideoAd) entry.ad;
        // Click, impression, completion and close then flow through the
        // FullScreenInteractionListener set at load time.
        ad.showFullScreenVideoAd(activity, config);
        return true;
    }


    @Override
    public boolean showRewardVideo(AdEntry entry, Activity activity, boolean sound) {
        // entry.ad must be the KsRewardVideoAd delivered by loadRewardVideo, because the cast
        // below is unchecked.
        if (entry == null || entry.ad == null) {
            return false;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .videoSoundEnable(sound)
                .build();
        KsRewardVideoAd ad = (KsRewardVideoAd) entry.ad;
        // Events, including reward verification, return through the RewardInteractionListener
        // attached at load.
        ad.showRewardVideoAd(activity, config);
        return true;
    }


    @Override
    public boolean loadInterstitial(String id, int width, int height, AdCallback callback) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).build();
            // This listener calls the callback without null checks, so the callback must be
            // non-null for this format.
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    callback.onFailed(code, msg);
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ksInterstitialList) {
                    // An empty list is reported as failure code -1.
                    if (CollectionUtils.isEmpty(ksInterstitialList)) {
                        callback.onFailed(-1, "list is empty");
                        return;
                    }
                    KsInterstitialAd ksInterstitialAd = ksInterstitialList.get(0);
                    callback.onEcpm(ksInterstitialAd.getECPM() + "");
                    // The raw KsInterstitialAd is delivered without an interaction listener;
                    // showInterstitial attaches one that reports to entry.policy.
                    callback.onLoaded(ksInterstitialAd);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean loadNativeVerticalVideo(String id, AdCallback callback) {
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).build();
            // Uses DrawAdLoadListener, so an empty result sends no callback, whereas the listener
            // used by loadDrawAd reports it as a failure.
            KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(this, callback));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean loadDrawAd(String id, int width, int height, AdCallback callback) {
        try {
            // This scene asks for exactly one ad at the given width and height.
            KsScene scene = new KsScene.Builder(parseId(id)).adNum(1).width(width).height(height).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadWithFallbackListener(this, callback));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNative(String id, int w, int h, AdCallback callback) {
        try {
            // The width argument is in dp and is converted to pixels with the application context
            // before the request.
            KsScene scene = new KsScene.Builder(parseId(id)).width(ScreenUtils.dpToPx(MediationManager.getAppContext(), w)).adNum(1).build();
            // loadConfigFeedAd returns an ad that supplies its own feed view, which showNative
            // attaches.
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedAdLoadListener(this, callback));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean loadCustomNative(String id, int w, int h, AdCallback callback) {
        try {
            KsScene scene = new KsScene.Builder(parseId(id)).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        KsNativeAd ad = ads.get(0);
                        // The native ad is wrapped in an AdLoadInfo tagged "custom_native", with
                        // no policy or extras set. That is the shape bindNativeView expects.
                        AdLoadInfo info = new AdLoadInfo(KuaishouAdapter.this, "custom_native");
                        info.setAd(ad);
                        if (callback != null) {
                            callback.onEcpm(ad.getECPM() + "");
                            callback.onLoaded(info
                            );
                        }
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showNative(AdEntry entry, ViewGroup container) {
        // Requires the entry built from loadNative's result, a KsFeedAdHolder, plus a non-null
        // config.
        if (entry == null || entry.ad == null || entry.config == null || !(entry.ad instanceof KsFeedAdHolder)) {
            return false;
        }
        // The feed view is created with the container's context and gets a white background before
        // it is attached.
        View feedView = ((KsFeedAdHolder) entry.ad).ad.getFeedView(container.getContext());
        if (feedView != null) {
            feedView.setBackgroundColor(Color.WHITE);
        }
        return AdViewUtils.attachAdView(feedView, container, entry);
    }

    @Override
    public boolean bindNativeView(AdEntry entry, ViewGroup container, Bundle data) {
        // Accepts only the AdLoadInfo produced by loadCustomNative; KsNativeAdView renders it
        // using the caller's data bundle.
        if (entry == null || entry.ad == null || entry.config == null || !(entry.ad instanceof AdLoadInfo)) {
            return false;
        }
        Context context = container.getContext();
        KsNativeAdView adView = new KsNativeAdView(context, (AdLoadInfo) entry.ad, data);
        boolean result = AdViewUtils.attachAdView(adView, container, entry);
        // After a successful attach, the container's first child is set to full width and content
        // height.
        if (result && container.getChildCount() > 0) {
            View childView = container.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            childView.setLayoutParams(layoutParams);
        }

        return result;

    }

    @Override
    public boolean bindFlowView(AdEntry entry, ViewGroup container) {
        // Builds the same draw view as bindDrawView, but this path also checks config and type and
        // uses the container's context.
        if (entry == null || entry.ad == null || entry.config == null || !(entry.ad instanceof KsDrawAd)) {
            return false;
        }
        Context context = container.getContext();

        KsDrawAd drawAd = (KsDrawAd) entry.ad;

        View view = drawAd.getDrawView(context);

        return AdViewUtils.attachAdView(view, container, entry);
    }

    @Override
    public boolean bindDrawView(AdEntry entry, ViewGroup container) {
        // Only null is checked, so entry.ad must be a KsDrawAd; the view here is made with the
        // application context.
        if (entry == null || entry.ad == null) {
            return false;
        }
        Context context = MediationManager.getAppContext();

        KsDrawAd drawAd = (KsDrawAd) entry.ad;

        View view = drawAd.getDrawView(context);

        return AdViewUtils.attachAdView(view, container, entry);
    }

    @Override
    public boolean bindCustomView(AdEntry sPlarformAdBean, ViewGroup rootViewGroup, Bundle sBundle) {
        // Expects the AdWithEcpm from loadNativeBanner; its inner ad is cast to KsNativeAdHolder
        // without a check.
        if (sPlarformAdBean == null || sPlarformAdBean.ad == null || sPlarformAdBean.config == null || !(sPlarformAdBean.ad instanceof AdWithEcpm)) {
            return false;
        }
        AdWithEcpm adWithEcpm = (AdWithEcpm) sPlarformAdBean.ad;
        KsNativeAdHolder holder = (KsNativeAdHolder) adWithEcpm.ad;
        // KsAdHelper renders the holder into a view. That view is wrapped in an AdContainer
        // carrying the ad, its key, the config, this adapter and the bundle, and the wrapper is
        // what gets attached.
        View adView = KsAdHelper.createNativeView(rootViewGroup.getContext(), holder, sBundle);
        AdContainer parent = new AdContainer(MediationManager.getAppContext(), adWithEcpm, sPlarformAdBean.adKey, sPlarformAdBean.config, this, sBundle);
        parent.addView(adView);
        return AdViewUtils.attachAdView(parent, rootViewGroup, sPlarformAdBean);
    }

    @Override
    public boolean bindBannerView(AdEntry sPlarformAdBean, ViewGroup rootViewGroup) {
        // Banner binding is not supported; false tells the caller nothing was attached.
        return false;
    }

    @Override
    public boolean showActivityAd(AdEntry sAdBean, Activity activity) {
        if (sAdBean == null || sAdBean.ad == null) {
            return false;
        }
        // The activity reads the entry from this static field, so it must be set before start is
        // called. The activity is started from the given activity, or from the application context
        // when that is null.
        TTNativeVerticalVideoActivity.sAdBean = sAdBean;
        TTNativeVerticalVideoActivity.start(activity != null ? activity : MediationManager.getAppContext());
        return true;
    }

    @Override
    public boolean showInterstitial(AdEntry entry, final Activity activity) {
        if (entry == null || entry.ad == null || !(entry.ad instanceof KsInterstitialAd)) {
            return false;
        }

        // Sound comes from entry.config, which must be non-null here.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(entry.config.isSoundEnable())
                .showLandscape(false)
                .build();
        KsInterstitialAd interstitialAd = (KsInterstitialAd) entry.ad;
        // The listener is attached at show time rather than at load time, and reports to
        // entry.policy. Click maps to onClicked, page dismiss to onClosed and show to
        // onImpression. Skip, close and video events report nothing.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                entry.policy.onClicked();
            }

            @Override
            public void onPageDismiss() {
                entry.policy.onClosed();
            }

            @Override
            public void onSkippedAd() {
                // 跳过插屏广告
            }

            @Override
            public void onAdShow() {
                entry.policy.onImpression();
            }

            @Override
            public void onAdClosed() {
                // 插屏广告关闭
            }

            @Override
            public void onVideoPlayStart() {
                // 视频开始播放
            }

            @Override
            public void onVideoPlayEnd() {
                // 视频播放结束
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }
        });
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        return true;
    }

    @Override
    public boolean destroyAd(AdEntry entry) {
        // Nothing is released; false means no ad was destroyed.
        return false;
    }

    @Override
    public void setPersonalAdsAllowed(boolean allowed) {
        // Passes the personalization switch straight to the SDK.
        KsAdSDK.setPersonalRecommend(allowed);
    }

    /**
     * Turns a position id string into the numeric id KsScene needs, without throwing. "12345"
     * yields 12345, while null, empty or non-numeric text such as "abc" yields 0.
     */
    public long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0;
        }
    }

}
