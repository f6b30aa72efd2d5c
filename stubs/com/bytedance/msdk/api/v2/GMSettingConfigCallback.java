// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): plain local ads, no network.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
