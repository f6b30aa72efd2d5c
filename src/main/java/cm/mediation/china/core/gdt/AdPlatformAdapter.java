/*
 * Supplies a default for every AdPlatform operation, so a concrete ad platform overrides only the
 * ad formats it supports. Each load, show and destroy default here returns false, meaning the
 * request was not handled, while isAdReady reports true and setPersonalAdsAllowed does nothing. Of
 * the bind methods, only bindCustomView does real work: it wraps a loaded AdLoadInfo in an
 * AdContainer and attaches it through AdViewUtils. generateRequestId gives subclasses an encoded
 * string built from the device id, the current time and this instance.
 */
package cm.mediation.china.core.gdt;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.TextCodec;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.holder.AdContainer;
import cm.mediation.china.platform.AdViewUtils;

public abstract class AdPlatformAdapter implements AdPlatform {

    @Override
    public boolean loadNativeBanner(String adKey, int action, boolean muted, AdCallback policy) {
        return false;
    }

    @Override
    public boolean loadDefaultAd(String adKey, AdCallback policy) {
        return false;
    }

    @Override
    public boolean loadFullScreenVideo(String adKey, AdCallback policy, boolean preferHighResolution) {
        return false;
    }

    @Override
    public boolean loadNativeVerticalVideo(String adKey, AdCallback policy) {
        return false;
    }

    /**
     * Only entries whose ad is an AdLoadInfo can be rendered. The AdContainer is built from the
     * container's context, the entry's key and config and the caller's extras, and the result of
     * attaching it becomes the return value. Any other ad type falls through to false.
     */
    @Override
    public boolean bindCustomView(AdEntry adEntry, ViewGroup adContainer, Bundle extras) {
        if (adEntry.ad instanceof AdLoadInfo) {
            AdLoadInfo adLoadInfo = (AdLoadInfo) adEntry.ad;
            return AdViewUtils.attachAdView(new AdContainer(adContainer.getContext(), adLoadInfo, adEntry.adKey, adEntry.config, extras), adContainer, adEntry);
        }

        return false;
    }

    @Override
    public boolean bindNativeView(AdEntry adEntry, ViewGroup adContainer, Bundle extras) {
        return false;
    }

    @Override
    public boolean bindBannerView(AdEntry adEntry, ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean bindDrawView(AdEntry adEntry, ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean bindFlowView(AdEntry adEntry, ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean bindListView(AdEntry adEntry, ViewGroup adContainer) {
        return false;
    }

    public boolean loadListAd(String adKey, int width, int height, AdCallback policy) {
        return false;
    }

    @Override
    public boolean loadDrawAd(String adKey, int width, int height, AdCallback policy) {
        return false;
    }

    @Override
    public boolean destroyAd(AdEntry adEntry) {
        return false;
    }

    @Override
    public boolean loadBannerAd(String adKey, int size, String location, int width, int height, AdCallback policy) {
        return false;
    }

    @Override
    public boolean showFullScreenVideo(AdEntry adEntry, Activity activity, boolean preferHighResolution) {
        return false;
    }

    @Override
    public boolean showActivityAd(AdEntry adEntry, Activity activity) {
        return false;
    }

    public boolean showAdInActivity(AdEntry adEntry, Activity overlay) {
        return false;
    }

    public void setPersonalAdsAllowed(boolean allowed) {

    }

    /**
     * Defaults to ready, so a platform without its own readiness check never blocks showing an ad.
     */
    @Override
    public boolean isAdReady(Object ad) {
        return true;
    }

    /**
     * String concatenation calls this object's toString, so the input joins the device id, the
     * millisecond clock and the instance's string form before TextCodec.encode turns it into the
     * returned id.
     */
    protected String generateRequestId() {
        String input = DeviceIdUtils.getDeviceId(MediationManager.getAppContext()) + System.currentTimeMillis() + this;
        return TextCodec.encode(input);
    }
}
