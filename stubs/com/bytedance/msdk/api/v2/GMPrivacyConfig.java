// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getMacAddress() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
