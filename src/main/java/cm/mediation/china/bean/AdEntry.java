/*
 * Holds one loaded ad with its item config, key, request id, callback and intercept flag, and
 * decides whether the ad is still usable.
 */
package cm.mediation.china.bean;

import android.text.TextUtils;

import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.mediation.in.AdItem;

import java.io.Serializable;

public class AdEntry implements Serializable {
    public AdItem config;
    public Object ad;
    public AdCallback policy;
    public boolean intercept;
    public String adKey = null;
    public String requestId = null;
    /**
     * -1 means not loaded; the constructor leaves it at -1, so it has to be set before isAvailable
     * can pass.
     */
    public long loadTime = -1;

    public AdEntry(AdItem config, Object ad,
                   String adKey, String requestId,
                   boolean intercept, AdCallback policy) {
        this.config = config;
        this.ad = ad;
        this.adKey = adKey;
        this.requestId = requestId;
        this.intercept = intercept;
        this.policy = policy;
    }

    public Object getAd() {
        return ad;
    }

    public long getValidDuration() {
        // Falls back to 1800000 ms (30 minutes) when there is no config.
        return config != null ? config.getValidDuration() : 1800000L;
    }

    public boolean isIntercept() {
        return intercept;
    }

    /**
     * Needs a non-empty key, a config, an ad, a set loadTime and an age below the valid duration.
     * An ad loaded at t with 1800000 stays available until t + 30 min.
     */
    public boolean isAvailable() {
        boolean available = !TextUtils.isEmpty(adKey)
                && config != null
                && ad != null
                && loadTime != -1
                && System.currentTimeMillis() - loadTime < getValidDuration();
        return available;
    }

    public String getAdKey() {
        return adKey;
    }
}
