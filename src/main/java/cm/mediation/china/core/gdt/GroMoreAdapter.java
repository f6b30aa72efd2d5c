/*
 * Connects the GroMore mediation SDK (com.bytedance.msdk v2 API) to the AdPlatformAdapter
 * contract. Each load method validates its input, builds an ad slot, creates the SDK ad object and
 * turns SDK listener events into AdCallback calls, usually refreshing eCPM through onEcpmInfo
 * first. A load method returns true once the SDK load has been issued without throwing; the ad
 * itself arrives later through onLoaded and comes back inside an AdEntry. The show, isAdReady and
 * destroyAd methods act on that stored object according to its runtime type. Reward results from
 * rewarded, full-video and interstitial-full ads all pass through reportRewardVerify with the id
 * created when the load began.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.SizedNativeAd;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.nativead.TtNativeView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.CollectionUtils;
import cm.mediation.china.platform.ErrorReporter;
import cm.mediation.china.platform.GroMoreAdInit;
import cm.tt.cmmediationchina.R;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroMoreAdapter extends AdPlatformAdapter {
    private int screenWidth;
    private int screenHeight;
    /**
     * Application context captured at construction; it is used for device ids, splash sizing, dp
     * conversion in showNative and creating native ads, not for showing ads.
     */
    private Context context;

    /**
     * Construction reads MediationManager.getAppContext(), so every later use of the context field
     * depends on the value available at this moment.
     */
    public GroMoreAdapter() {
        initScreenSize();
    }

    /**
     * Stores the application context and the screen width and height in pixels.
     */
    private void initScreenSize() {
        this.context = MediationManager.getAppContext();
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        ScreenUtils.pxToDp(context, screenWidth);
        ScreenUtils.pxToDp(context, screenHeight);
    }

    @Override
    public String getPlatformName() {
        // Platform key for this adapter; the same string tags the errors sent to ErrorReporter
        // below.
        return "tt_comb";
    }

    @Override
    public boolean isSdkReady() {
        // Readiness is decided by GroMoreAdInit alone, not by any state of this adapter.
        return GroMoreAdInit.isInitialized();
    }

    @Override
    public boolean loadRewardVideo(String token, final AdCallback policy, boolean isServerVerify) {
        // validateRequest returns true for a request that must be rejected, so a true result here
        // ends the method.
        boolean r = validateRequest(token, policy);
        if (r) return false;
        // Fresh id for this request. It is embedded in the slot's custom data and later handed to
        // reportRewardVerify, which ties the reward result back to this load.
        String transId = generateRequestId();
        JSONObject customData = new JSONObject();
        try {
            customData.put("cm_trans_id", transId);
        } catch (JSONException e) {

        }
        Map<String, String> extras = new HashMap<>();
        // The id travels as an encrypted JSON payload under gromoreExtra. The full-video and
        // interstitial-full loads instead put cm_trans_id into the custom data in plain form.
        extras.put("gromoreExtra", AdViewUtils.buildEncryptedPayload(customData));
        // Sound follows isServerVerify inverted: true gives setMuted(false), false gives
        // setMuted(true).
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                // 是否静音
                .setMuted(!isServerVerify)
                .setVolume(0)//设置广告的声音，取值0-1.0f,0为静音，1为有声
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(extras)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(DeviceIdUtils.getDeviceId(context))//用户id
                .setOrientation(1) //设置期望视频播放的方向，为GMAdConstant.HORIZONTAL或GMAdConstant.VERTICAL
                .build();
        try {
            // The ad is bound to MediationManager.currentActivity, which validateRequest has
            // already checked is non-null. Any exception from here through loadAd makes the method
            // return false.
            GMRewardAd ad = new GMRewardAd(MediationManager.currentActivity, token);
            // Main listener. The anonymous classes capture ad, so each event reads the current
            // eCPM through getShowEcpm before notifying policy.
            ad.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onImpression();
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    int errorCode = adError.code;
                    String errorMessage = adError.message;
                    policy.onFailed(errorCode, errorMessage);
                }

                @Override
                public void onRewardClick() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onClicked();
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    // Delegated so that every ad type that grants rewards reports results in one
                    // format, with this load's transId.
                    reportRewardVerify(policy, rewardItem, transId);
                }

                @Override
                public void onRewardedAdClosed() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onClosed();
                }

                @Override
                public void onVideoComplete() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onComplete();
                }

                // Video errors and skips are not forwarded to policy.
                @Override
                public void onVideoError() {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            // Listener for the play-again phase. It forwards show, click, completion and reward to
            // the same policy but ignores close and show failure, so onClosed comes only from the
            // main listener.
            ad.setRewardPlayAgainListener(new GMRewardedAdListener() {
                @Override
                public void onVideoComplete() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onComplete();
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardedAdShow() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onImpression();
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {

                }

                @Override
                public void onRewardClick() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onClicked();
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    reportRewardVerify(policy, rewardItem, transId);
                }

                @Override
                public void onRewardedAdClosed() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });

            // The first load event is ignored. The ad is reported loaded only in
            // onRewardVideoCached, once the video is cached.
            ad.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {

                }

                @Override
                public void onRewardVideoCached() {
                    policy.onEcpmInfo(ad.getShowEcpm());
                    policy.onLoaded(ad);
                }

                @Override
                public void onRewardVideoLoadFail(AdError loadAdError) {
                    policy.onFailed(loadAdError.code, loadAdError.message);

                    // Every failure reaches policy first. Only the combination of code 20001 and a
                    // message containing "228" is also sent to ErrorReporter under this platform's
                    // name.
                    if (loadAdError.code == 20001 && loadAdError.message != null && loadAdError.message.contains("228")) {
                        ErrorReporter.getInstance().reportError("tt_comb", loadAdError.code);
                    }
                }
            });
            // The outcome arrives later through onLoaded or onFailed.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Forwards the reward result to the callback. When the item carries no custom data, it is
     * reported as client-side verification.
     */
    void reportRewardVerify(AdCallback policy, RewardItem rewardItem, String transId) {
        Map<String, Object> customData = rewardItem.getCustomData();
        boolean isVerified = rewardItem.rewardVerify();
        // A missing key or a false flag also takes the client-side branch. That branch reports an
        // empty trans id, error code -1 and an empty message together with the SDK's own verify
        // result.
        Boolean isGroMoreServerSideVerify = customData == null ? null : (Boolean) customData.get("isGroMoreServerSideVerify");
        if (isGroMoreServerSideVerify == null || !isGroMoreServerSideVerify) {
            policy.onReward(isVerified, "", -1, "");
            return;
        }
        Integer reason = (Integer) customData.get("reason");
        Integer errorCode = (Integer) customData.get("errorCode");
        // Missing fields fall back to -1 and "", so onReward never receives null. For example, a
        // verified server reward with no error fields yields onReward(true, transId, -1, "").
        errorCode = errorCode == null ? -1 : errorCode;
        String errorMsg = (String) customData.get("errorMsg");
        errorMsg = errorMsg == null ? "" : errorMsg;
        int errCode = errorCode;
        String errorMsgNew = errorMsg;
        String trans_id = transId;
        // Unlike the client-side branch, this branch passes on the transId of the load.
        policy.onReward(isVerified, trans_id, errCode, errorMsgNew);
        // A server-side result that failed verification is also reported to ErrorReporter with its
        // error code, after policy has been told.
        if (!isVerified) {
            ErrorReporter.getInstance().reportError("tt_comb", errCode);
        }
    }

    @Override
    public boolean loadFullScreenVideo(String token, final AdCallback policy, boolean isServerVerify) {
        boolean r = validateRequest(token, policy);
        if (r) return false;
        String transId = generateRequestId();
        Map<String, String> extras = new HashMap<>();
        extras.put("cm_trans_id", transId);
        GMAdSlotFullVideo gmAdSlotFullVideo = new GMAdSlotFullVideo.Builder()
                //设置是否静音播放视频。
                .setMuted(!isServerVerify)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(DeviceIdUtils.getDeviceId(context))
                .setCustomData(extras)
                .setOrientation(1) //设置期望视频播放的方向，为GMAdConstant.HORIZONTAL或GMAdConstant.VERTICAL
                .build();
        try {
            GMFullVideoAd fullVideoAd = new GMFullVideoAd(MediationManager.currentActivity, token);
            fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                @Override
                public void onFullVideoAdShow() {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    policy.onImpression();
                }

                @Override
                public void onFullVideoAdShowFail(AdError adError) {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    int errorCode = adError.code;
                    String errorMessage = adError.message;
                    policy.onFailed(errorCode, errorMessage);
                }

                @Override
                public void onFullVideoAdClick() {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    policy.onClicked();
                }

                @Override
                public void onFullVideoAdClosed() {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    policy.onClosed();
                }

                @Override
                public void onVideoComplete() {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    policy.onComplete();
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    // Full-video rewards share the rewarded ad's reporting path, including this
                    // load's transId.
                    reportRewardVerify(policy, rewardItem, transId);
                }
            });
            // The load-success event is ignored; onLoaded waits for onFullVideoCached.
            fullVideoAd.loadAd(gmAdSlotFullVideo, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoAdLoad() {

                }

                @Override
                public void onFullVideoCached() {
                    policy.onEcpmInfo(fullVideoAd.getShowEcpm());
                    policy.onLoaded(fullVideoAd);
                }

                @Override
                public void onFullVideoLoadFail(AdError loadAdError) {
                    policy.onFailed(loadAdError.code, loadAdError.message);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadInterstitial(String token, int surfaceWidth, int surfaceHeight, final AdCallback callback) {
        boolean r = validateRequest(token, callback);
        if (r) return false;
        GMAdSlotInterstitial adSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .build();
        try {
            GMInterstitialAd ad = new GMInterstitialAd(MediationManager.currentActivity, token);
            ad.setAdInterstitialListener(new GMInterstitialAdListener() {
                @Override
                public void onInterstitialShow() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onImpression();
                }

                @Override
                public void onInterstitialShowFail(AdError adError) {
                    int errorCode = adError.code;
                    String errorMessage = adError.message;
                    callback.onFailed(errorCode, errorMessage);
                }

                @Override
                public void onInterstitialAdClick() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onClicked();
                }

                @Override
                public void onInterstitialClosed() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onClosed();
                }

                // Opening and leaving the application are not forwarded.
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
            // This load callback has no separate cached event, so onLoaded fires directly in
            // onInterstitialLoad.
            ad.loadAd(adSlotInterstitial, new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onLoaded(ad);
                }

                @Override
                public void onInterstitialLoadFail(AdError loadAdError) {
                    callback.onFailed(loadAdError.code, loadAdError.message);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadInterstitialFullAd(String token, int surfaceWidth, int surfaceHeight, final AdCallback callback) {
        boolean r = validateRequest(token, callback);
        if (r) return false;
        String transId = generateRequestId();
        Map<String, String> extras = new HashMap<>();
        extras.put("cm_trans_id", transId);
        GMAdSlotInterstitialFull gmAdSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")
                .setCustomData(extras)
                .setOrientation(1) //设置期望视频播放的方向，为GMAdConstant.HORIZONTAL或GMAdConstant.VERTICAL
                .build();
        try {
            GMInterstitialFullAd ad = new GMInterstitialFullAd(MediationManager.currentActivity, token);
            ad.loadAd(gmAdSlotInterstitialFull, new InterstitialFullLoadCallback(this, callback, ad, transId));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when the request must be rejected: a null or empty token, a null callback, or
     * no current activity to create the SDK ad on.
     */
    private boolean validateRequest(String token, AdCallback callback) {
        return TextUtils.isEmpty(token) || callback == null || MediationManager.currentActivity == null;
    }

    @Override
    public boolean loadSplashAd(String token, final AdCallback callback) {
        boolean r = validateRequest(token, callback);
        if (r) return false;
        try {
            GMAdSlotSplash splashSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                    .setSplashPreLoad(true)
                    .setMuted(true)
                    .setVolume(1)
                    .setTimeOut(3000)

                    .build();
            GMSplashAd ad = new GMSplashAd(MediationManager.currentActivity, token);
            ad.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdShow() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onImpression();
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onFailed(adError.code, adError.message);
                }

                // Dismiss and skip both map to onClosed, so the caller cannot tell them apart.
                @Override
                public void onAdDismiss() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onClosed();
                }

                @Override
                public void onAdSkip() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onClosed();
                }

                @Override
                public void onAdClicked() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onClicked();
                }
            });
            ad.loadAd(splashSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    callback.onEcpmInfo(ad.getShowEcpm());
                    callback.onLoaded(ad);
                }

                @Override
                public void onSplashAdLoadFail(AdError loadAdError) {
                    callback.onFailed(loadAdError.code, loadAdError.message);
                }

                @Override
                public void onAdLoadTimeout() {
                    callback.onFailed(-1, "time out");
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean loadCustomNative(String token, int surfaceWidth, int surfaceHeight, final AdCallback callback) {
        if (TextUtils.isEmpty(token)) return false;
        GMAdSlotNative nativeSlot  = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize(surfaceWidth, surfaceHeight)
                .setAdCount(1)
                .build();
        try {
            GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(context, token);
            mTTAdNative.loadAd(nativeSlot, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<GMNativeAd> list) {
                    // A null or empty list returns without calling the callback, so the caller
                    // gets neither onLoaded nor onFailed.
                    if (CollectionUtils.isEmpty(list)) return;
                    // setAdCount(1) asks for one ad, and only the first element is used.
                    final GMNativeAd ad = list.get(0);
                    ad.setNativeAdListener(new GMNativeAdListener() {
                        @Override
                        public void onAdShow() {
                            callback.onEcpmInfo(ad.getShowEcpm());
                            callback.onImpression();
                        }

                        @Override
                        public void onAdClick() {
                            callback.onEcpmInfo(ad.getShowEcpm());
                            callback.onClicked();
                        }
                    });
                    callback.onEcpmInfo(ad.getShowEcpm());
                    // GroMoreAdapter.this names the adapter from inside the anonymous callback;
                    // the callback and an empty Bundle travel with the ad.
                    AdLoadInfo loadInfo = new AdLoadInfo(GroMoreAdapter.this, "custom_native");
                    loadInfo.setAd(ad);
                    loadInfo.setPolicy(callback);
                    loadInfo.setExtras(new Bundle());
                    callback.onLoaded(loadInfo);
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    callback.onFailed(adError.code, adError.message);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean loadNative(String token, int surfaceWidth, int surfaceHeight, AdCallback callback) {
        if (TextUtils.isEmpty(token)) return false;
        GMAdSlotNative nativeSlot  = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize(surfaceWidth, surfaceHeight)
                .setAdCount(1)
                .build();
        try {
            GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(context, token);
            mTTAdNative.loadAd(nativeSlot, new NativeLoadCallback(this, callback));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isAdReady(Object object) {
        if (object instanceof GMRewardAd) {
            return ((GMRewardAd) object).isReady();
        } else if (object instanceof GMInterstitialAd) {
            return ((GMInterstitialAd) object).isReady();
        } else if (object instanceof GMFullVideoAd) {
            return ((GMFullVideoAd) object).isReady();
        } else if (object instanceof GMInterstitialFullAd) {
            return ((GMInterstitialFullAd) object).isReady();
        }
        return true;
    }

    @Override
    public boolean destroyAd(AdEntry entry) {
        Object object = entry.ad;
        if (object instanceof GMSplashAd) {
            ((GMSplashAd) object).destroy();
        } else if (object instanceof GMRewardAd) {
            ((GMRewardAd) object).destroy();
        } else if (object instanceof GMInterstitialAd) {
            ((GMInterstitialAd) object).destroy();
        } else if (object instanceof GMFullVideoAd) {
            ((GMFullVideoAd) object).destroy();
        } else if (object instanceof GMInterstitialFullAd) {
            ((GMInterstitialFullAd) object).destroy();
        }
        return super.destroyAd(entry);
    }

    @Override
    public boolean showRewardVideo(final AdEntry adEntry, final Activity activity, boolean isServerVs) {
        Object object = adEntry.ad;
        if (object instanceof GMRewardAd) {
            ((GMRewardAd)object).showRewardAd(activity);
            return true;
        }
        return false;
    }

    @Override
    public boolean bindNativeView(final AdEntry entry, final ViewGroup container, Bundle extras) {
        if (entry == null || entry.ad == null || entry.config == null) {
            return false;
        }
        Object object = entry.ad;
        if (object instanceof AdLoadInfo) {
            Context context = container.getContext();
            TtNativeView nativeAdCustomerView = new TtNativeView(context, (AdLoadInfo) entry.ad, extras);
            return AdViewUtils.attachAdView(nativeAdCustomerView, container, entry);
        } else {
            return super.bindNativeView(entry, container, extras);
        }
    }

    @Override
    public boolean showInterstitial(AdEntry entry, Activity context) {
        Object object = entry.ad;
        if (object instanceof GMInterstitialAd) {
            ((GMInterstitialAd)object).showAd(context);
            return true;
        }
        return false;
    }

    @Override
    public boolean showInterstitialFullAd(AdEntry entry, Activity context) {
        Object object = entry.ad;
        if (object instanceof GMInterstitialFullAd) {
            ((GMInterstitialFullAd)object).showAd(context);
            return true;
        }
        return false;
    }

    @Override
    public boolean showFullScreenVideo(AdEntry entry, Activity context, boolean isServerVs) {
        Object object = entry.ad;
        if (object instanceof GMFullVideoAd) {
            ((GMFullVideoAd)object).showFullAd(context);
            return true;
        }
        return false;
    }

    @Override
    public boolean showSplash(AdEntry entry, ViewGroup container) {
        Object object = entry.ad;
        if (object instanceof GMSplashAd) {
            ((GMSplashAd)object).showAd(container);
            return true;
        }
        return false;
    }

    @Override
    public boolean showNative(final AdEntry entry, final ViewGroup container) {
        Object object = entry.ad;
        if (object instanceof SizedNativeAd) {
            SizedNativeAd ad = (SizedNativeAd) object;
            GMNativeAd nativeAd = ad.nativeAd;
            Context context = container.getContext();
            final View expressRoot = LayoutInflater.from(context).inflate(R.layout.layout_grow_more_native_express, container, false);
            // The dislike callback needs an Activity, so the container's context is cast. Choosing
            // an option removes the wrapper and sends onClosed to the entry's policy.
            if (nativeAd.hasDislike()) {
                nativeAd.setDislikeCallback((Activity) context, new GMDislikeCallback() {

                    @Override
                    public void onSelected(int i, String s) {
                        AdViewUtils.removeFromParent(expressRoot);
                        entry.policy.onClosed();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
            // The float render sizes are truncated; for example, 300.7 becomes 300.
            int width = (int) ad.width;
            int height = (int) ad.height;
            View express = nativeAd.getExpressView();
            int widthValue = ViewGroup.LayoutParams.MATCH_PARENT;
            int heightValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The rendered width and height are treated as dp. Exactly (-1, -2), the MATCH_PARENT
            // and WRAP_CONTENT values, keeps match-parent by wrap-content. Otherwise each
            // non-negative value is converted, e.g. 300 dp becomes 900 px at density 3, and a
            // negative special value is kept as is.
            if (width != -1 || height != -2) {
                widthValue = width < 0 ? width : ScreenUtils.dpToPx(this.context, width);
                heightValue = height < 0 ? height : ScreenUtils.dpToPx(this.context, height);
            }
            if (express != null) {
                // The express view is detached from any earlier parent first, because Android's
                // addView throws when a child already has a parent.
                AdViewUtils.removeFromParent(express);
                FrameLayout frameLayout = expressRoot.findViewById(R.id.fl_express);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthValue, heightValue);
                frameLayout.addView(express, params);
                return AdViewUtils.attachAdView(expressRoot, container, entry);
            }
        }
        return false;
    }
}
