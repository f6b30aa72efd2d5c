/*
 * Connects the mediation layer's load, bind, show and destroy calls to the Tencent ad SDK for each
 * ad format. Each load method first checks its id, and for banner and interstitial formats the
 * current Activity. It then builds an SDK object with a listener that passes SDK events on to the
 * AdCallback, starts the request and returns true once the request is issued. Results arrive later
 * through the callback. The object or wrapper given to onLoaded is returned by the caller inside
 * an AdEntry to the matching bind, show or destroy method. Exceptions thrown while a request is
 * being built are swallowed and reported as false.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lib.utils.DeviceIdUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.AdWithEcpm;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.holder.AdContainer;
import cm.mediation.china.nativead.GdtNativeView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.GdtAdHelper;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 腾讯广点通广告平台适配器。
 *
 * <p>封装腾讯广点通 SDK（com.qq.e.ads），实现统一的广告接口：
 * <ul>
 *     <li>支持的广告类型：横幅、插屏、全屏插屏、原生（含信息流、模板渲染、自渲染）、开屏、激励视频</li>
 *     <li>视频控制：可设置全屏插屏与激励视频的声音播放</li>
 * </ul>
 */
public class GdtAdapter extends AdPlatformAdapter {
    public GdtAdapter() {
        initialize();
    }

    private void initialize() {
    }

    @Override
    public String getPlatformName() {
        return "gdt";
    }

    /**
     * 设置个性化广告状态。
     *
     * @param allowPersonalized true 启用个性化，false 禁用
     */
    public void setPersonalized(boolean allowPersonalized) {
        // The SDK takes an int state: true passes 0 and false passes 1.
        GlobalSetting.setPersonalizedState(allowPersonalized ? 0 : 1);
    }

    /**
     * 判断该适配器是否已初始化。
     *
     * @return 已初始化返回 true
     */
    @Override
    public boolean isSdkReady() {
        // Delegates to GdtAdHelper, so readiness reflects the helper's initialization flag and not
        // any state of this adapter.
        return GdtAdHelper.isInitialized();
    }

    /**
     * 以平台特定方式验证广告对象是否仍然有效。
     *
     * @param ad 广告对象
     * @return 广告有效返回 true
     */
    @Override
    public boolean isAdReady(Object ad) {
        // Each known SDK type answers through its own isValid(). An object that matches none of
        // the six checks, such as an AdWithEcpm or AdLoadInfo wrapper, falls through to the base
        // implementation.
        if (ad instanceof SplashAD) {
            return ((SplashAD) ad).isValid();
        }
        if (ad instanceof RewardVideoAD) {
            return ((RewardVideoAD) ad).isValid();
        }
        if (ad instanceof UnifiedBannerView) {
            return ((UnifiedBannerView) ad).isValid();
        }
        if (ad instanceof UnifiedInterstitialAD) {
            return ((UnifiedInterstitialAD) ad).isValid();
        }
        if (ad instanceof NativeUnifiedADData) {
            return ((NativeUnifiedADData) ad).isValid();
        }
        if (ad instanceof NativeExpressADView) {
            return ((NativeExpressADView) ad).isValid();
        }
        return super.isAdReady(ad);
    }

    /**
     * 加载横幅广告（平台特定版本）。
     *
     * @param unitId       广点通广告位 ID
     * @param interval     刷新间隔（秒）
     * @param title        广告标题
     * @param width        请求的宽度
     * @param height       请求的高度
     * @param adListener   广告监听器
     */
    @Override
    public boolean loadBannerAd(String unitId, int interval, String title, int width, int height, AdCallback adListener) {
        // The banner view is built on the current Activity, so with no foreground Activity the
        // request is refused up front and false is returned without contacting the SDK.
        if (TextUtils.isEmpty(unitId) || MediationManager.currentActivity == null) {
            return false;
        }
        try {
            // A one-element array holds the view so the anonymous listener can reach the object
            // created in the same statement; a plain local variable could not be read inside its
            // own initializer.
            UnifiedBannerView[] bv = new UnifiedBannerView[1];
            bv[0] = new UnifiedBannerView(MediationManager.currentActivity, unitId, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    if (adListener != null) {
                        // The price is read from the view and sent before onLoaded, so the
                        // callback sees the ecpm before the ad; every load path here uses that
                        // order.
                        adListener.onEcpm(String.valueOf(bv[0].getECPM()));
                        adListener.onLoaded(bv[0]);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A failed banner is destroyed before the failure is reported, so no view from
                    // a failed request is left alive.
                    bv[0].destroy();
                    if (adListener != null) adListener.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    if (adListener != null) adListener.onImpression();
                }

                @Override
                public void onADClosed() {
                    // On close the view is detached from its parent and destroyed before onClosed
                    // fires, so the caller must not reuse it afterwards.
                    AdViewUtils.removeFromParent(bv[0]);
                    bv[0].destroy();
                    if (adListener != null) adListener.onClosed();
                }

                @Override
                public void onADClicked() {
                    if (adListener != null) adListener.onClicked();
                }

                @Override
                public void onADLeftApplication() {
                }
            });
            // 0 表示不轮播；30~120 之外的非零间隔同样按不轮播处理
            if (interval != 0 && (interval < 30 || interval > 120)) {
                // For example, 15 and 150 both end here and turn rotation off.
                bv[0].setRefresh(0);
            } else {
                // Reached for 0 and for 30 to 120 inclusive; for example, 60 is passed through as
                // 60.
                bv[0].setRefresh(interval);
            }
            // Loading is asynchronous: true only means the request was started, and success or
            // failure comes through the listener above.
            bv[0].loadAD();
            return true;
        } catch (Exception e) {
        }
        // Any exception while building or configuring the view is swallowed and reported as false,
        // with no callback fired.
        return false;
    }

    @Override
    public boolean loadNativeBanner(String posId, int ecpm, boolean isBidding, AdCallback adListener) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        try {
            // Built on the application context, so no current Activity is needed. FeedListener
            // wraps each item in an AdWithEcpm, which is the shape bindCustomView accepts.
            NativeUnifiedAD adManager = new NativeUnifiedAD(MediationManager.getAppContext(), posId, new FeedListener(this, adListener, posId, ecpm));
            // Requests a single ad item.
            adManager.loadData(1);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean loadCustomNative(String posId, int width, int height, AdCallback adListener) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        try {
            NativeUnifiedAD adManager = new NativeUnifiedAD(MediationManager.getAppContext(), posId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> nativeADDataList) {
                    for (NativeUnifiedADData adData : nativeADDataList) {
                        // Each item gets its own event listener, so an SDK error destroys only the
                        // item it concerns.
                        adData.setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                if (adListener != null) adListener.onImpression();
                            }

                            @Override
                            public void onADClicked() {
                                if (adListener != null) adListener.onClicked();
                            }

                            @Override
                            public void onADError(AdError adError) {
                                adData.destroy();
                            }

                            @Override
                            public void onADStatusChanged() {
                            }
                        });
                        if (adListener != null) {
                            // The item is wrapped in an AdLoadInfo tagged custom_native, with the
                            // callback set as its policy; bindNativeView recognises this wrapper
                            // and renders it through GdtNativeView.
                            AdLoadInfo loadInfo = new AdLoadInfo(GdtAdapter.this, "custom_native");
                            loadInfo.setAd(adData);
                            loadInfo.setPolicy(adListener);
                            adListener.onEcpm(String.valueOf(adData.getECPM()));
                            adListener.onLoaded(loadInfo);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    if (adListener != null) {
                        // A null error still produces a failure report, using code -1 and the
                        // message failed.
                        adListener.onFailed(error == null ? -1 : error.getErrorCode(), error == null ? "failed" : error.getErrorMsg());
                    }
                }
            });
            adManager.loadData(1);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean loadInterstitial(String unitId, int width, int height, AdCallback adListener) {
        if (!TextUtils.isEmpty(unitId)) {
            Activity activity = MediationManager.currentActivity;
            if (activity != null) {
                try {
                    UnifiedInterstitialAD[] interstitialAD = new UnifiedInterstitialAD[1];
                    interstitialAD[0] = new UnifiedInterstitialAD(activity, unitId, new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            try {
                                // Network details come from the ad's extra info map under the keys
                                // id and platform. The catch around this block keeps a non-String
                                // value or any other error here from blocking the ecpm and load
                                // reports below.
                                Map map = interstitialAD[0].getExtraInfo();
                                if (map != null) {
                                    String live_id = (String) map.get("id");
                                    String live_type = (String) map.get("platform");
                                    adListener.onNetworkInfo(live_id, live_type);
                                }
                            } catch (Exception e) {
                            }
                            adListener.onEcpm(String.valueOf(interstitialAD[0].getECPM()));
                            adListener.onLoaded(interstitialAD[0]);
                        }

                        @Override
                        public void onADOpened() {
                        }

                        @Override
                        public void onVideoCached() {
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            adListener.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                        }

                        @Override
                        public void onADExposure() {
                            adListener.onImpression();
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClicked() {
                            adListener.onClicked();
                        }

                        @Override
                        public void onADClosed() {
                            adListener.onClosed();
                        }

                        @Override
                        public void onRenderSuccess() {
                        }

                        @Override
                        public void onRenderFail() {
                        }
                    });
                    // loadAD prepares a regular interstitial that showInterstitial later displays.
                    // loadFullScreenVideo uses loadFullScreenAD on the same SDK class, and its ad
                    // is displayed with showFullScreenAD.
                    interstitialAD[0].loadAD();
                    return true;
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    @Override
    public boolean loadFullScreenVideo(String unitId, AdCallback callback, boolean sound) {
        if (!TextUtils.isEmpty(unitId)) {
            Activity activity = MediationManager.currentActivity;
            if (activity != null) {
                try {
                    final UnifiedInterstitialAD[] uiad = new UnifiedInterstitialAD[1];
                    uiad[0] = new UnifiedInterstitialAD(activity, unitId, new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            try {
                                Map map = uiad[0].getExtraInfo();
                                if (map != null) {
                                    String live_id = (String) map.get("id");
                                    String live_type = (String) map.get("platform");
                                    callback.onNetworkInfo(live_id, live_type);
                                }
                            } catch (Exception e) {
                            }
                            if (callback != null) {
                                callback.onEcpm(String.valueOf(uiad[0].getECPM()));
                                callback.onLoaded(uiad[0]);
                            }
                        }

                        @Override
                        public void onVideoCached() {
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // The object is destroyed both on a no-ad result and on close, so a
                            // full-screen interstitial from this path can be shown only once.
                            uiad[0].destroy();
                            if (callback != null) callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                        }

                        @Override
                        public void onADOpened() {
                        }

                        @Override
                        public void onADExposure() {
                            if (callback != null) callback.onImpression();
                        }

                        @Override
                        public void onADClicked() {
                            if (callback != null) callback.onClicked();
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClosed() {
                            // Destroyed after it closes, so showing again needs a fresh load.
                            uiad[0].destroy();
                            if (callback != null) callback.onClosed();
                        }

                        @Override
                        public void onRenderSuccess() {
                        }

                        @Override
                        public void onRenderFail() {
                        }
                    });

                    // The video autoplays muted unless the item asks for sound.
                    VideoOption option = new VideoOption.Builder().setAutoPlayMuted(!sound).build();
                    // The option is attached before loadFullScreenAD, the call that starts the
                    // request.
                    uiad[0].setVideoOption(option);
                    uiad[0].loadFullScreenAD();
                    return true;
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    @Override
    public boolean loadRewardVideo(String unitId, AdCallback callback, boolean mute) {
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }
        try {
            final RewardVideoAD[] video = new RewardVideoAD[1];
            // One request id is generated per load and captured by the listener. The value sent to
            // the server inside the verification payload is therefore the same one reported in
            // onReward.
            String transId = generateRequestId();
            // The id goes into a JSON object under cm_trans_id, which AdViewUtils turns into the
            // custom data string of the server-side verification options; the user id is the
            // device id.
            JSONObject obj = new JSONObject();
            obj.put("cm_trans_id", transId);
            final ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(DeviceIdUtils.getDeviceId(MediationManager.getAppContext()))
                    .setCustomData(AdViewUtils.buildEncryptedPayload(obj))
                    .build();
            // Built on the application context, so unlike the interstitial loaders this path needs
            // no current Activity; mute is handed to the SDK constructor as given.
            video[0] = new RewardVideoAD(MediationManager.getAppContext(), unitId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    try {
                        Map map = video[0].getExtraInfo();
                        if (map != null) {
                            String live_id = (String) map.get("id");
                            String live_type = (String) map.get("platform");
                            callback.onNetworkInfo(live_id, live_type);
                        }
                    } catch (Exception e) {
                    }
                    if (callback != null) {
                        callback.onEcpm(String.valueOf(video[0].getECPM()));
                        callback.onLoaded(video[0]);
                    }
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADClick() {
                    if (callback != null) callback.onClicked();
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // Every SDK reward event is reported as verified, with this load's request id,
                    // -1 and an empty string; the SDK's map is not examined.
                    if (callback != null) callback.onReward(true, transId, -1, "");
                }

                @Override
                public void onVideoComplete() {
                    if (callback != null) callback.onComplete();
                }

                @Override
                public void onADExpose() {
                    if (callback != null) callback.onImpression();
                }

                @Override
                public void onADClose() {
                    if (callback != null) callback.onClosed();
                }

                @Override
                public void onError(AdError adError) {
                    if (callback != null) callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }, mute);
            // Verification options are attached before loadAD starts the request, so they travel
            // with it.
            video[0].setServerSideVerificationOptions(options);
            video[0].loadAD();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean loadSplashAd(String posId, AdCallback adListener) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        try {
            SplashAD[] splashAD = new SplashAD[1];
            splashAD[0] = new SplashAD(MediationManager.getAppContext(), posId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (adListener != null) adListener.onClosed();
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adListener != null) adListener.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                    if (adListener != null) adListener.onClicked();
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADExposure() {
                    if (adListener != null) adListener.onImpression();
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    try {
                        Map map = splashAD[0].getExtraInfo();
                        if (map != null) {
                            String live_id = (String) map.get("id");
                            String live_type = (String) map.get("platform");
                            adListener.onNetworkInfo(live_id, live_type);
                        }
                    } catch (Exception e) {
                    }
                    if (adListener != null) {
                        adListener.onEcpm(String.valueOf(splashAD[0].getECPM()));
                        adListener.onLoaded(splashAD[0]);
                    }
                }
            });
            // Fetches the splash without showing it. showSplash later displays it full-screen in
            // the supplied layout with showFullScreenAd, so loading and display can happen at
            // different times.
            splashAD[0].fetchFullScreenAdOnly();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean loadNative(String posId, int expressViewWidth, int expressViewHeight, AdCallback adListener) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        try {
            // 高度为 0 时使用自适应高度
            ADSize size = new ADSize(expressViewWidth, expressViewHeight == 0 ? ADSize.AUTO_HEIGHT : expressViewHeight);
            NativeExpressAD expressAd = new NativeExpressAD(MediationManager.getAppContext(), size, posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADClicked(NativeExpressADView adView) {
                    if (adListener != null) adListener.onClicked();
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    if (adListener != null) adListener.onImpression();
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    // Closing detaches and destroys the view before onClosed, as the banner close
                    // path does.
                    AdViewUtils.removeFromParent(adView);
                    adView.destroy();
                    if (adListener != null) adListener.onClosed();
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adViews) {
                    for (NativeExpressADView adView : adViews) {
                        // Each view is tagged with the same literal that getPlatformName returns.
                        adView.setTag("gdt");
                        if (adListener != null) {
                            adListener.onEcpm(String.valueOf(adView.getECPM()));
                            // The raw express view is delivered; showNative later attaches it to a
                            // layout and renders it.
                            adListener.onLoaded(adView);
                        }
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adListener != null) adListener.onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            });
            // Express ad video starts muted, and the autoplay policy value is handed to the SDK
            // unchanged.
            VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(
                    true).build();
            expressAd.setVideoOption(option);
            // Requests one express ad.
            expressAd.loadAD(1);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean bindCustomView(AdEntry adEntry, ViewGroup layout, Bundle extras) {
        // Only AdWithEcpm entries, as FeedListener produces, are accepted. The wrapped ad is cast
        // to NativeUnifiedADData, so the wrapper must hold a native unified item.
        if (adEntry != null && adEntry.ad != null && adEntry.config != null && adEntry.ad instanceof AdWithEcpm) {
            AdWithEcpm adWithEcpm = (AdWithEcpm) adEntry.ad;
            // The SDK item becomes a banner-style view on the layout's context. It is then placed
            // inside an AdContainer, which also receives the wrapper, key, config and this
            // adapter, before the container is attached.
            View adView = GdtAdHelper.createBannerView(layout.getContext(), (NativeUnifiedADData) adWithEcpm.ad, extras);
            FrameLayout innerView = new AdContainer(MediationManager.getAppContext(), adWithEcpm, adEntry.adKey, adEntry.config, this, extras);
            innerView.addView(adView);
            return AdViewUtils.attachAdView(innerView, layout, adEntry);
        } else {
            return false;
        }
    }

    @Override
    public boolean bindNativeView(AdEntry adEntry, ViewGroup layout, Bundle extras) {
        if (adEntry != null && adEntry.ad != null && adEntry.config != null) {
            // AdLoadInfo wrappers come from loadCustomNative; any other ad type is left to the
            // base adapter.
            if (adEntry.ad instanceof AdLoadInfo) {
                GdtNativeView gdtNativeView = new GdtNativeView(layout.getContext(), (AdLoadInfo) adEntry.ad, extras);
                return AdViewUtils.attachAdView(gdtNativeView, layout, adEntry);
            } else {
                return super.bindNativeView(adEntry, layout, extras);
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean bindBannerView(AdEntry adEntry, ViewGroup layout) {
        // Accepts any View object in the entry and attaches it to the layout without wrapping.
        if (adEntry != null && adEntry.ad != null && adEntry.config != null && adEntry.ad instanceof View) {
            return AdViewUtils.attachAdView((View) adEntry.ad, layout, adEntry);
        } else {
            return false;
        }
    }

    @Override
    public boolean showNative(AdEntry adEntry, ViewGroup layout) {
        if (adEntry != null && adEntry.ad != null && adEntry.config != null && adEntry.ad instanceof NativeExpressADView) {
            NativeExpressADView adView = (NativeExpressADView) adEntry.ad;
            boolean attached = AdViewUtils.attachAdView(adView, layout, adEntry);
            // 模板广告需在加入布局后调用 render 渲染
            adView.render();
            return attached;
        } else {
            return false;
        }
    }

    @Override
    public boolean showSplash(AdEntry adEntry, ViewGroup contentLayout) {
        // Needs the SplashAD fetched by loadSplashAd; unlike the bind methods, config is not
        // checked, and true is returned as soon as display is requested.
        if (adEntry != null && adEntry.ad instanceof SplashAD) {
            SplashAD ad = (SplashAD) adEntry.ad;
            ad.showFullScreenAd(contentLayout);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showFullScreenVideo(AdEntry adEntry, Activity activity, boolean bUseSurfaceView) {
        if (adEntry == null || adEntry.ad == null) {
            return false;
        }

        // The cast assumes the entry holds the UnifiedInterstitialAD from loadFullScreenVideo; any
        // other non-null ad type throws here instead of returning false.
        UnifiedInterstitialAD interstitialAD = (UnifiedInterstitialAD) adEntry.ad;
        interstitialAD.showFullScreenAD(activity);
        return true;
    }

    @Override
    public boolean showInterstitial(AdEntry adEntry, Activity activity) {
        if (adEntry == null || adEntry.ad == null) {
            return false;
        }
        try {
            // The cast and show are inside the try, so a wrong ad type or a failed show is printed
            // and reported as false.
            UnifiedInterstitialAD interstitialAD = (UnifiedInterstitialAD) adEntry.ad;
            interstitialAD.show(activity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean showRewardVideo(AdEntry adEntry, Activity activity, boolean ssv) {
        if (adEntry == null || adEntry.ad == null) {
            return false;
        }
        // Expects the RewardVideoAD from loadRewardVideo, whose server-side verification was
        // already set up at load time.
        RewardVideoAD rewardVideoAD = (RewardVideoAD) adEntry.ad;
        rewardVideoAD.showAD(activity);
        return true;
    }

    @Override
    public boolean destroyAd(AdEntry adEntry) {
        if (adEntry != null && adEntry.ad != null) {
            // Four SDK types are released here; SplashAD, RewardVideoAD and wrapper objects such
            // as AdWithEcpm or AdLoadInfo fall through and return false.
            if (adEntry.ad instanceof UnifiedBannerView) {
                ((UnifiedBannerView) adEntry.ad).destroy();
                return true;
            } else if (adEntry.ad instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adEntry.ad).destroy();
                return true;
            } else if (adEntry.ad instanceof NativeExpressADView) {
                ((NativeExpressADView) adEntry.ad).destroy();
                return true;
            } else if (adEntry.ad instanceof NativeUnifiedADData) {
                ((NativeUnifiedADData) adEntry.ad).destroy();
                return true;
            }
        }
        return false;
    }
}
