/*
 * Carries a platform type and slot id through a load, along with optional extras, a callback and
 * the resulting ad.
 */
package cm.mediation.china.bean;

import android.os.Bundle;

import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;

//信息传递载体
public class AdLoadInfo {
    private AdPlatform type;//平台类型
    private String slotId;//广告配置id
    private AdCallback policy;//策略
    private Bundle extras;
    private Object ad;

    public AdLoadInfo(AdPlatform type, String slotId) {
        this.slotId = slotId;
        this.type = type;
    }

    public AdPlatform getType() {
        return type;
    }

    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    public void setAd(Object provider) {
        this.ad = provider;
    }

    public void setPolicy(AdCallback policy) {
        this.policy = policy;
    }

    public Bundle getExtras(){
        // When no extras were set this returns a new Bundle, so callers never get null, but writes
        // to that bundle are not kept.
        return extras == null ? new Bundle() : extras;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdCallback getPolicy() {
        return policy;
    }

    public Object getAd() {
        return ad;
    }
}
