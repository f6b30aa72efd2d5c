/*
 * Adapts the Mintegral SDK to the mediation layer's AdPlatformAdapter contract for splash,
 * interstitial, reward video and two native formats. Each load method first splits the configured
 * id into placement and unit parts, builds the matching SDK handler, wires its listener to the
 * shared AdCallback, starts the load and returns true. A bad id returns false, and so does an
 * exception thrown during setup. The loaded handler, or for custom native an AdLoadInfo wrapping
 * it, reaches the caller through callback.onLoaded and comes back inside an AdEntry to the show or
 * bind method, which checks its type; isAdReady and destroyAd later take the same object. Before
 * each show, the Activity in use is handed to the SDK for its dialogs.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.MBNativeHolder;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.nativead.MintegralNativeAdView;
import cm.mediation.china.platform.AdViewUtils;
import cm.mediation.china.platform.CollectionUtils;
import cm.mediation.china.platform.MintegralAdHelper;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Every format reports load failures to the callback with code -1 and show failures with -2. A
 * load method returning true only means the request was started; the result arrives later through
 * the listener.
 */
public class MintegralAdapter extends AdPlatformAdapter {

    @Override
    public boolean isSdkReady() {
        // Readiness comes only from MintegralAdHelper's init state; no handler is touched here.
        return MintegralAdHelper.isInitialized();
    }

    @Override
    public boolean loadSplashAd(String unitId, final AdCallback callback) {

        // A null result means the id was empty or was not exactly two non-empty parts, so nothing
        // is requested.
        final PlacementIds ids = parseIds(unitId);
        if (ids == null) {
            return false;
        }

        try {
            // The splash handler is built on MediationManager.currentActivity rather than the app
            // context, so it is tied to whichever Activity is current at load time.
            final MBSplashHandler splashHandler = new MBSplashHandler(MediationManager.currentActivity, ids.placementId, ids.unitId);
            splashHandler.onResume();
            splashHandler.setSplashLoadListener(new MBSplashLoadListener() {

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                    // The handler itself is reported as the loaded ad; showSplash later recognises
                    // it by its type.
                    callback.onLoaded(splashHandler);
                }

                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
                    callback.onFailed(-1, s);
                }

                @Override
                public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

                }
            });
            splashHandler.setSplashShowListener(new MBSplashShowListener() {

                @Override
                public void onShowFailed(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-2, s);
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    callback.onClicked();
                }

                @Override
                public void onShowSuccessed(MBridgeIds mBridgeIds) {
                    // A successful show counts as the impression and onDismiss reports the close;
                    // tick and zoom-out events report nothing.
                    callback.onImpression();
                }

                @Override
                public void onDismiss(MBridgeIds mBridgeIds, int i) {
                    callback.onClosed();
                }

                @Override
                public void onAdTick(MBridgeIds mBridgeIds, long l) {

                }

                @Override
                public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

                }
            });
            // Both listeners are attached before preLoad starts the request; an exception from the
            // SDK during setup falls through to return false.
            splashHandler.preLoad();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showSplash(AdEntry adEntry, ViewGroup adContainer) {

        if (adEntry.ad instanceof MBSplashHandler) {
            // The container's context is cast to Activity, so the container must live in an
            // Activity or the cast throws ClassCastException; that Activity is passed to the SDK
            // before show.
            setDialogActivity((Activity) adContainer.getContext());
            ((MBSplashHandler) adEntry.ad).show(adContainer);
            return true;
        }
        return false;
    }

    @Override
    public boolean loadInterstitial(String unitId, final int width, int height, final AdCallback callback) {
        final PlacementIds ids = parseIds(unitId);
        if (ids == null) {
            return false;
        }
        try {
            // Interstitial and reward handlers use the application context, unlike splash and
            // advanced native, which take the current Activity.
            final MBNewInterstitialHandler interstitialHandler = new MBNewInterstitialHandler(MediationManager.getAppContext(), ids.placementId, ids.unitId);
            interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    callback.onImpression();
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-2, s);
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    // The close is reported from onAdClose; the reward-close variant
                    // onAdCloseWithNIReward reports nothing.
                    callback.onClosed();
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    callback.onComplete();
                }

                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    // Loaded is reported only once resources are ready, not when the campaign
                    // arrives; onLoadCampaignSuccess is ignored.
                    callback.onLoaded(interstitialHandler);
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-1, s);
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    callback.onClicked();
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }
            });
            interstitialHandler.load();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean showInterstitial(AdEntry adEntry, Activity activity) {
        if (adEntry.ad instanceof MBNewInterstitialHandler) {
            setDialogActivity(activity);
            // Mute is taken from the entry's sound setting at show time: sound off gives true,
            // which maps to 2, and sound on maps to 1, the same mapping loadRewardVideo uses.
            boolean mute = !adEntry.config.isSoundEnable();
            ((MBNewInterstitialHandler) adEntry.ad).playVideoMute(mute ? 2 : 1);
            ((MBNewInterstitialHandler) adEntry.ad).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean loadRewardVideo(String unitId, final AdCallback callback, final boolean mute) {
        final PlacementIds ids = parseIds(unitId);
        if (ids == null) {
            return false;
        }
        try {
            final MBRewardVideoHandler rewardHandler = new MBRewardVideoHandler(MediationManager.getAppContext(), ids.placementId, ids.unitId);
            rewardHandler.setRewardVideoListener(new RewardVideoListener() {

                @Override
                public void onLoadSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                    // As with interstitials, loaded fires on the video load, and the earlier
                    // onLoadSuccess is ignored.
                    callback.onLoaded(rewardHandler);
                }

                @Override
                public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-1, s);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    callback.onImpression();
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-2, s);
                }

                @Override
                public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                    callback.onClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    // Reward is granted as soon as the video completes, with placeholder reward
                    // fields; the close is reported once, by the SDK's later onAdClose.
                    callback.onReward(true, "", -1, "");
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    callback.onClosed();
                }
            });
            // For reward videos, mute is fixed before load is called (true maps to 2, false to 1);
            // showRewardVideo does not set it again.
            rewardHandler.playVideoMute(mute ? 2 : 1);
            rewardHandler.load();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showRewardVideo(AdEntry adEntry, Activity activity, boolean mute) {
        if (adEntry.ad instanceof MBRewardVideoHandler) {
            setDialogActivity(activity);
            ((MBRewardVideoHandler) adEntry.ad).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean loadCustomNative(final String unitId, final int width, final int height, final AdCallback callback) {
        final PlacementIds ids = parseIds(unitId);
        if (ids == null) {
            return false;
        }

        try {
            final Context context = MediationManager.getAppContext();

            // The SDK's property map is extended with the request settings: one ad per request, a
            // video area as wide as the screen and 200dp tall, and video support enabled.
            Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties(ids.placementId, ids.unitId);
            nativeProperties.put("ad_num", 1);
            int finalWidth = ScreenUtils.getScreenWidth(context);
            int finalHeight = ScreenUtils.dpToPx(context, 200);
            nativeProperties.put("native_video_width", finalWidth);
            nativeProperties.put("native_video_height", finalHeight);
            nativeProperties.put("videoSupport", true);

            final MBNativeHandler nativeHandler = new MBNativeHandler(nativeProperties, context);
            nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdLoaded(List<Campaign> campaigns, int template) {
                    if (!CollectionUtils.isEmpty(campaigns)) {
                        Campaign campaign = campaigns.get(0);//暂时每次只请求一条

                        // Unlike the other formats, the loaded ad here is an AdLoadInfo tagged
                        // "custom_native". It carries an empty extras Bundle, an MBNativeHolder
                        // pairing the handler with the first campaign, and the callback as its
                        // policy; bindNativeView expects exactly this type.
                        AdLoadInfo adLoadInfo = new AdLoadInfo(MintegralAdapter.this, "custom_native");
                        adLoadInfo.setExtras(new Bundle());

                        MBNativeHolder mbNativeHolder = new MBNativeHolder(nativeHandler, campaign);
                        adLoadInfo.setAd(mbNativeHolder);
                        adLoadInfo.setPolicy(callback);
                        callback.onLoaded(adLoadInfo);
                    }
                }

                @Override
                public void onAdLoadError(String s) {
                    callback.onFailed(-1, s);
                }

                @Override
                public void onAdClick(Campaign campaign) {
                    callback.onClicked();
                }

                @Override
                public void onLoggingImpression(int i) {
                    callback.onImpression();
                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {

                }
            });
            nativeHandler.load();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean bindNativeView(AdEntry adEntry, ViewGroup containerView, final Bundle args) {
        // Entries missing the ad or its config are rejected before any type check.
        if (adEntry == null || adEntry.ad == null || adEntry.config == null) {
            return false;
        }

        // Custom-native results are rendered into a MintegralNativeAdView built from the
        // AdLoadInfo and the caller's args; any other ad goes to the base adapter's binding.
        if (adEntry.ad instanceof AdLoadInfo) {
            setDialogActivity((Activity) containerView.getContext());
            Context context = containerView.getContext();
            return AdViewUtils.attachAdView(new MintegralNativeAdView(context, (AdLoadInfo) adEntry.ad, args), containerView, adEntry);
        } else {
            return super.bindNativeView(adEntry, containerView, args);
        }
    }

    @Override
    public boolean loadNative(String unitId, final int width, final int height, final AdCallback callback) {
        final PlacementIds ids = parseIds(unitId);
        if (ids == null) {
            return false;
        }

        try {
            Context context = MediationManager.getAppContext();

            // The advanced native handler is tied to the current Activity, while dp conversions
            // use the app context.
            final MBNativeAdvancedHandler nativeAdvancedHandler = new MBNativeAdvancedHandler(MediationManager.currentActivity, ids.placementId, ids.unitId);
            // Width is given in dp and converted to pixels; height goes through the same
            // conversion when it is positive.
            int finalWidth = ScreenUtils.dpToPx(context, width);
            // Without a height, keep a 320:250 aspect ratio
            int finalHeight = height > 0 ? ScreenUtils.dpToPx(context, height) : (int) (250 * (finalWidth / (1f * 320)));
            // Example: a width that converts to 900px, with no height, gives 250 * (900 / 320) =
            // 703.125, truncated to 703px; the ratio uses the pixel width, so the result is
            // already in pixels.
            nativeAdvancedHandler.setNativeViewSize(finalWidth, finalHeight);
            nativeAdvancedHandler.onResume();
            nativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {

                @Override
                public void closeFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                    callback.onFailed(-1, s);
                }

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                    // The handler is the loaded ad; showNative later takes its view group.
                    callback.onLoaded(nativeAdvancedHandler);
                }

                @Override
                public void showFullScreen(MBridgeIds mBridgeIds) {
                }

                @Override
                public void onClick(MBridgeIds mBridgeIds) {
                    callback.onClicked();
                }

                @Override
                public void onLeaveApp(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onClose(MBridgeIds i) {
                    callback.onClosed();
                }

                @Override
                public void onLogImpression(MBridgeIds mBridgeIds) {
                    callback.onImpression();
                }
            });
            nativeAdvancedHandler.load();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean showNative(AdEntry adEntry, ViewGroup containerView) {
        if (adEntry.ad instanceof MBNativeAdvancedHandler) {
            setDialogActivity((Activity) containerView.getContext());
            // The SDK supplies the rendered ad view, which AdViewUtils places into the caller's
            // container; the cast above requires the container's context to be an Activity.
            ViewGroup adapterView = ((MBNativeAdvancedHandler) adEntry.ad).getAdViewGroup();
            return AdViewUtils.attachAdView(adapterView, containerView, adEntry);
        }
        return false;
    }

    @Override
    public boolean destroyAd(AdEntry adEntry) {
        Object ad = adEntry.ad;
        // Splash, advanced native and plain native handlers get their SDK teardown, any other ad
        // type is left as is, and true is returned in every case.
        if (ad instanceof MBSplashHandler) {
            ((MBSplashHandler) ad).onDestroy();
        } else if (ad instanceof MBNativeAdvancedHandler) {
            ((MBNativeAdvancedHandler) ad).release();
        } else if (ad instanceof MBNativeHandler) {
            ((MBNativeHandler) ad).release();
        }
        return true;
    }

    @Override
    public boolean isAdReady(Object ad) {

        // Handlers that expose readiness answer for themselves; any other object, including the
        // AdLoadInfo from loadCustomNative, is treated as ready.
        if (ad instanceof MBSplashHandler) {
            return ((MBSplashHandler) ad).isReady();
        } else if (ad instanceof MBRewardVideoHandler) {
            return ((MBRewardVideoHandler) ad).isReady();
        } else if (ad instanceof MBNewInterstitialHandler) {
            return ((MBNewInterstitialHandler) ad).isReady();
        } else if (ad instanceof MBNativeAdvancedHandler) {
            return ((MBNativeAdvancedHandler) ad).isReady();
        }
        return true;
    }

    @Override
    public String getPlatformName() {
        // This is the platform identifier returned to the mediation layer.
        return "mintegral";
    }

    // Splits an id of the form "placementId_unitId"
    private PlacementIds parseIds(String unitId) {
        // Examples: "123_456" gives placement "123" and unit "456". "123_456_7" splits into three
        // parts and returns null. "123" has no underscore, so it returns null too. "_456" yields
        // an empty placement and null. "123_" splits to a single part, since String.split drops
        // trailing empty strings, so it is also null.
        if (!TextUtils.isEmpty(unitId)) {
            if (unitId.contains("_")) {
                String[] arrIds = unitId.split("_");
                if (arrIds.length != 2) {
                    return null;
                }

                String placementId = arrIds[0];
                String id = arrIds[1];
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(id)) {
                    return null;
                }
                return new PlacementIds(placementId, id);
            }
        }
        return null;
    }

    private void setDialogActivity(Activity activity) {
        // Only a weak reference is passed, so the SDK's hold on it does not keep the Activity
        // alive; each show call refreshes it with the Activity it is about to use.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
    }

    /**
     * Holds the two halves of a split id; as a non-static inner class, each instance also keeps a
     * reference to its adapter.
     */
    class PlacementIds {
        public String placementId;
        public String unitId;

        public PlacementIds(String placementId, String unitId) {
            this.placementId = placementId;
            this.unitId = unitId;
        }
    }
}
