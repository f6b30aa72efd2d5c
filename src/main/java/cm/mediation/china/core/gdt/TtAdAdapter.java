/*
 * Adapts the mediation layer's load, show, bind and destroy calls to the ad SDK under the platform
 * name "tt". Each load method builds an AdSlot, creates a TTAdNative from TtAdHelper's manager and
 * passes a per-request listener from this package. It returns true once the request is issued and
 * false for an empty code id or any exception during setup; results reach the AdCallback later.
 * Show and bind methods check the runtime type of AdEntry.ad, which depends on the listener that
 * delivered it, and attach views through AdViewUtils.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.activity.TTNativeVerticalVideoActivity;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.TTExpressHolder;
import cm.mediation.china.bean.TTRewardHolder;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.holder.AdViewHolder;
import cm.mediation.china.holder.NativeBannerHolder;
import cm.mediation.china.nativead.TtFeedAdView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.TtAdHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdAdapter extends AdPlatformAdapter {
    /**
     * Bound to the main looper, so listener timeouts and the delayed splash close run on the UI
     * thread, and SDK callbacks can cancel them with removeCallbacks on this same handler.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    /**
     * Screen size in pixels, read once at construction and reused as image sizes by the
     * full-screen style loads.
     */
    private int screenWidth, screenHeight;
    /**
     * The same screen size passed through ScreenUtils.pxToDp, used where the SDK expects express
     * view sizes in dp.
     */
    private int expressWidth, expressHeight;

    public TtAdAdapter() {
        // The cached size fields keep their construction values; only loadCustomNative,
        // loadNativeBanner and loadSplashAd re-read screen values per call.
        initSizes();
    }

    private void initSizes() {
        appContext = MediationManager.getAppContext();
        screenWidth = ScreenUtils.getScreenWidth(appContext);
        screenHeight = ScreenUtils.getScreenHeight(appContext);
        expressWidth = ScreenUtils.pxToDp(appContext, screenWidth);
        expressHeight = ScreenUtils.pxToDp(appContext, screenHeight);
    }

    @Override
    public String getPlatformName() {
        return "tt";
    }

    @Override
    public void setPersonalAdsAllowed(boolean allowed) {
        // Allowed maps to "1" and not allowed to "0". The value is sent as a one-element JSON
        // array under "personal_ads_type".
        String jsonData = buildPersonalAdsJson(allowed ? "1" : "0");
        // The config carries only this data and is pushed through TTAdSdk.updateAdConfig.
        TTAdConfig config = new TTAdConfig.Builder().data(jsonData).build();
        TTAdSdk.updateAdConfig(config);
    }

    @Override
    public boolean isSdkReady() {
        return TtAdHelper.isInitialized();
    }

    @Override
    public boolean showNative(AdEntry sAdBean, ViewGroup container) {
        // A missing ad or config returns false before the container is touched.
        if (sAdBean == null || sAdBean.ad == null || sAdBean.config == null) return false;
        if (sAdBean.ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd temp = (TTNativeExpressAd) sAdBean.ad;
            // The container's context is cast to the Activity that hosts the dislike dialog.
            temp.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int index, String options, boolean enforce) {
                    // Choosing a dislike option removes the ad view and reports onClosed; unlike
                    // bindBannerView, it does not destroy the ad here.
                    AdViewUtils.removeFromParent(temp.getExpressAdView());
                    if (sAdBean.policy != null) sAdBean.policy.onClosed();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
            return AdViewUtils.attachAdView(temp.getExpressAdView(), container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean loadCustomNative(String codeId, int expWidth, int expHeight, AdCallback adPolicy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative mTTAdNative = TtAdHelper.getAdManager().createAdNative(appContext);
            int screenWidth = ScreenUtils.getScreenWidth(appContext);
            // This slot asks for a full-width express view 50 dp tall, with the width re-read from
            // the screen on each call.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setExpressViewAcceptedSize(ScreenUtils.pxToDp(appContext, screenWidth), 50) //必填参数，期望模板广告view的size,单位dp
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (adPolicy != null) {
                        adPolicy.onFailed(code, message);
                    }
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // Each returned feed ad becomes its own AdLoadInfo, tagged "custom_native"
                    // with an empty extras Bundle, so onLoaded runs once per ad; a null list
                    // reports nothing.
                    if (ads != null) {
                        for (TTFeedAd ttFeeds : ads) {
                            AdLoadInfo sAdBean = new AdLoadInfo(TtAdAdapter.this, "custom_native");
                            sAdBean.setAd(ttFeeds);
                            sAdBean.setPolicy(adPolicy);
                            sAdBean.setExtras(new Bundle());
                            if (adPolicy != null) {
                                adPolicy.onLoaded(sAdBean);
                            }
                        }
                    }
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNativeVerticalVideo(String codeId, AdCallback adPolicy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative mTTAdNative = TtAdHelper.getAdManager().createAdNative(appContext);
            // Asks for a full-screen express view in dp and full-screen images in pixels;
            // ExpressFeedLoadListener then renders the ad under its five-second timeout.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            mTTAdNative.loadExpressDrawFeedAd(adSlot, new ExpressFeedLoadListener(this, adPolicy));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean showSplash(AdEntry sAdBean, ViewGroup container) {
        // Only a CSJSplashAd, as delivered by SplashLoadListener, is shown, by attaching its
        // splash view to the container.
        if (sAdBean != null && sAdBean.ad instanceof CSJSplashAd) {
            return AdViewUtils.attachAdView(((CSJSplashAd) sAdBean.ad).getSplashView(), container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean loadSplashAd(String codeId, AdCallback policy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            // The real screen height sets both the image height in pixels and, after conversion to
            // dp, the express height; the width uses the cached values.
            int realScreenHeight = ScreenUtils.getRealScreenHeight(appContext);
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(appContext);
            // The trailing 5000 is handed to the SDK as its splash load timeout in milliseconds,
            // and SplashLoadListener reports the rendered CSJSplashAd.
            adNative.loadSplashAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expressWidth, ScreenUtils.pxToDp(appContext, realScreenHeight))
                    .setImageAcceptedSize(screenWidth, realScreenHeight)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new SplashLoadListener(this,policy), 5000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a one-element array such as [{"name":"personal_ads_type","value":"1"}]. If building
     * throws, the stack trace is printed and the empty initial value is returned.
     */
    private String buildPersonalAdsJson(String value) {
        String jsonData = "";
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", value);
            array.put(object);
            jsonData = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    @Override
    public boolean loadDefaultAd(String codeId, AdCallback policy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(appContext);
            // The same splash request as loadSplashAd, but sized from the cached screen values and
            // paired with SplashViewLoadListener, so the callback receives a View instead of the
            // splash ad.
            adNative.loadSplashAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new SplashViewLoadListener(this, policy), 5000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNative(String codeId, int expWidth, int expHeight, AdCallback adPolicy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative mTTAdNative = TtAdHelper.getAdManager().createAdNative(MediationManager.getAppContext());
            // Sized by the caller's expWidth and expHeight; NativeExpressLoadListener renders
            // every ad returned and reports each one separately.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setExpressViewAcceptedSize(expWidth, expHeight)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, adPolicy));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadRewardVideo(String codeId, AdCallback policy, boolean isServerBidding) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(appContext);
            // A fresh id for each request. It travels both inside the media extra and into the
            // load listener, so the reward callback reports the same id.
            String transId = UUID.randomUUID().toString();
            // JSONObject.put can throw JSONException, which the catch turns into a false return.
            JSONObject ext = new JSONObject();
            ext.put("cm_trans_id", transId);
            ext.put("cm_ad_id", codeId);
            // The user id is the device id, and the media extra is the ext object passed through
            // AdViewUtils.buildEncryptedPayload.
            adNative.loadRewardVideoAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setUserID(DeviceIdUtils.getDeviceId(appContext))
                    .setMediaExtra(AdViewUtils.buildEncryptedPayload(ext))
                    .setIsAutoPlay(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build(), new RewardVideoLoadListener(this, policy, transId));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean bindFlowView(AdEntry sAdBean, ViewGroup container) {
        // Any View ad is attached as it is, such as the splash view from loadDefaultAd or the
        // rendered draw view from ExpressDrawLoadListener.
        if (sAdBean != null && sAdBean.ad != null && sAdBean.config != null && sAdBean.ad instanceof View) {
            return AdViewUtils.attachAdView((View) sAdBean.ad, container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean loadFullScreenVideo(String codeId, AdCallback policy, boolean isServBidding) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(appContext);
            // FullScreenAdLoadListener reports on load without waiting for caching;
            // loadInterstitial issues the same kind of request but reports only after caching.
            adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setIsAutoPlay(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setOrientation(1)
                    .build(), new FullScreenAdLoadListener(this, policy));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean bindBannerView(AdEntry sAdBean, ViewGroup container) {
        if (sAdBean != null && sAdBean.ad != null && sAdBean.config != null && (sAdBean.ad instanceof TTNativeExpressAd)) {
            TTNativeExpressAd temp = (TTNativeExpressAd) sAdBean.ad;
            // The dislike callback is set only when the container's context is an Activity; in
            // either case the view is still attached.
            if (container != null && container.getContext() instanceof Activity) {
                temp.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int index, String options, boolean enforce) {
                        // Selecting a dislike reason detaches the view, destroys the ad and then
                        // reports onClosed.
                        AdViewUtils.removeFromParent(temp.getExpressAdView());
                        temp.destroy();
                        if (sAdBean.policy != null) sAdBean.policy.onClosed();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
            return AdViewUtils.attachAdView(temp.getExpressAdView(), container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean loadNativeBanner(String codeId, int expWidth, boolean isServerBidding, AdCallback policy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(appContext);
            int screenWidth = ScreenUtils.getScreenWidth(appContext);
            // Asks for square images as wide as the screen in pixels and a full-width express view
            // 50 dp tall.
            adNative.loadFeedAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(screenWidth, screenWidth)
                    .setExpressViewAcceptedSize(ScreenUtils.pxToDp(appContext, screenWidth), 50)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (policy != null) policy.onFailed(code, message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    if (ads != null) {
                        for (TTFeedAd ttFeeds : ads) {
                            // The "native_banner" tag is what createViewHolder matches to build a
                            // NativeBannerHolder for these ads.
                            AdLoadInfo sAdBean = new AdLoadInfo(TtAdAdapter.this, "native_banner");
                            sAdBean.setAd(ttFeeds);
                            sAdBean.setPolicy(policy);
                            Bundle bundle = new Bundle();
                            bundle.putInt("refreshInterval", expWidth);
                            sAdBean.setExtras(bundle);
                            if (policy != null) policy.onLoaded(sAdBean);
                        }
                    }
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadDrawAd(String codeId, int expWidth, int expHeight, AdCallback policy) {
        try {
            if (TextUtils.isEmpty(codeId)) return false;
            TTAdNative mTTAdNative = TtAdHelper.getAdManager().createAdNative(appContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expWidth, expHeight)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            // No timeout guards this load; ExpressDrawLoadListener reports the rendered View, not
            // the express ad.
            mTTAdNative.loadExpressDrawFeedAd(adSlot, new ExpressDrawLoadListener(this, policy));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean showFullScreenVideo(AdEntry data, Activity act, boolean isServerBidding) {
        // Accepts the TTFullScreenVideoAd that both loadFullScreenVideo and loadInterstitial
        // deliver.
        if (data == null || !(data.ad instanceof TTFullScreenVideoAd)) return false;
        TTFullScreenVideoAd temp = (TTFullScreenVideoAd) data.ad;
        temp.showFullScreenVideoAd(act);
        return true;
    }

    @Override
    public AdViewHolder createViewHolder(Context context, Bundle extras, AdLoadInfo adLoadInfo) {
        AdViewHolder adViewHolder = null;
        String slotId = adLoadInfo.getSlotId();
        // Only feed ads tagged "native_banner" get a holder; "custom_native" ads and any other ad
        // yield null.
        if (adLoadInfo.getAd() instanceof TTFeedAd && slotId != null) {
            switch (slotId) {
                case "native_banner":
                    adViewHolder = new NativeBannerHolder(context, extras, adLoadInfo);
                    break;
            }
        }
        return adViewHolder;
    }

    @Override
    public boolean showActivityAd(AdEntry sAdBean, Activity act) {
        if (sAdBean != null && sAdBean.ad != null) {
            // The entry is passed through a static field, because start receives only a context; a
            // null act falls back to the application context.
            TTNativeVerticalVideoActivity.sAdBean = sAdBean;
            TTNativeVerticalVideoActivity.start(act == null ? MediationManager.getAppContext() : act);
            return true;
        }
        return false;
    }

    @Override
    public boolean bindListView(AdEntry sAdBean, ViewGroup container) {
        if (sAdBean != null && sAdBean.ad != null && sAdBean.config != null && sAdBean.ad instanceof View) {
            return AdViewUtils.attachAdView((View) sAdBean.ad, container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean loadBannerAd(String codeId, int refreshInterval, String slotSize, int width, int height, AdCallback policy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(MediationManager.getAppContext());
            // The image height comes from sizeForStyle, so "middle" asks for 640 by 260.
            // refreshInterval becomes the banner listener's carousel interval, which is applied
            // only between 30 and 120 seconds.
            adNative.loadBannerExpressAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, sizeForStyle(slotSize))
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new BannerLoadListener(this, policy, refreshInterval));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadInterstitial(String codeId, int expWidth, int expHeight, AdCallback policy) {
        if (TextUtils.isEmpty(codeId)) return false;
        try {
            TTAdNative adNative = TtAdHelper.getAdManager().createAdNative(MediationManager.getAppContext());
            // Uses the full-screen video API with FullScreenCachedListener, so the callback hears
            // onLoaded only once the video is cached.
            adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expWidth, expHeight)
                    .setImageAcceptedSize(640, 320)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new FullScreenCachedListener(this, policy));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean bindNativeView(AdEntry data, ViewGroup container, Bundle bundle) {
        if (data != null && data.ad != null && data.config != null) {
            // Feed ads wrapped in AdLoadInfo are rendered by TtFeedAdView; any other ad falls
            // through to the base adapter.
            if (data.ad instanceof AdLoadInfo) {
                Context context = container.getContext();
                TtFeedAdView adView = new TtFeedAdView(context, (AdLoadInfo) data.ad, bundle);
                return AdViewUtils.attachAdView(adView, container, data);
            } else {
                return super.bindNativeView(data, container, bundle);
            }
        }
        return false;
    }

    @Override
    public boolean showInterstitial(AdEntry data, Activity act) {
        if (data != null && data.ad != null && data.ad instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd temp = (TTFullScreenVideoAd) data.ad;
            temp.showFullScreenVideoAd(act);
            return true;
        }
        return false;
    }

    @Override
    public boolean showRewardVideo(AdEntry data, Activity act, boolean isServerBidding) {
        // Only a TTRewardHolder produced by RewardVideoLoadListener qualifies.
        if (data == null || !(data.ad instanceof TTRewardHolder)) return false;
        TTRewardHolder temp = (TTRewardHolder) data.ad;
        TTRewardVideoAd mAd = temp.rewardAd;
        // The interaction listener is attached right before showing, so reward and close events
        // reach the callback of the load that produced this holder.
        mAd.setRewardAdInteractionListener(temp.listener);
        mAd.showRewardVideoAd(act);
        return true;
    }

    @Override
    public boolean bindDrawView(AdEntry sAdBean, ViewGroup container) {
        // Accepts the express ad delivered by the banner, native or vertical-video listeners and
        // attaches its express view.
        if (sAdBean != null && sAdBean.ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd temp = (TTNativeExpressAd) sAdBean.ad;
            return AdViewUtils.attachAdView(temp.getExpressAdView(), container, sAdBean);
        }
        return false;
    }

    @Override
    public boolean destroyAd(AdEntry data) {
        // Express ads, whether bare or inside a TTExpressHolder, are destroyed; any other non-null
        // ad still returns true with no further action.
        if (data != null && data.ad != null) {
            if (data.ad instanceof TTNativeExpressAd) ((TTNativeExpressAd) data.ad).destroy();
            else if (data.ad instanceof TTExpressHolder)
                ((TTExpressHolder) data.ad).expressAd.destroy();
            return true;
        }
        return false;
    }

    /**
     * Maps a slot style to an image height in pixels: "small" gives 150, "middle" 260 and "large"
     * 400, while an empty, null or unknown value gives 150.
     */
    private int sizeForStyle(String slotStyle) {
        int size;
        if (TextUtils.isEmpty(slotStyle)) {
            // 默认size
            size = 150;
        } else {
            switch (slotStyle) {
                case "small":
                    size = 150;
                    break;
                case "middle":
                    size = 260;
                    break;
                case "large":
                    size = 400;
                    break;
                default:
                    size = 150;
                    break;
            }
        }
        return size;
    }
}
