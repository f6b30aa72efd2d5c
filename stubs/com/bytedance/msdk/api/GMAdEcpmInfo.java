// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String ritId;

    public GMAdEcpmInfo(String ritId) {
        this.ritId = ritId;
    }

    /**
     * Always "0" here, unlike the real bid price.
     */
    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }
}
