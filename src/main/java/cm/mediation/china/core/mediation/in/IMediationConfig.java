/*
 * Configuration for one ad placement: its ad key, the plan key it shares with other configs, scene
 * checks for requesting and showing, and show rules. The string constants name platform, ad type
 * and banner size values.
 */
package cm.mediation.china.core.mediation.in;

import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.Marker;

import java.io.Serializable;

public interface IMediationConfig extends JsonSerializable, Marker, Serializable {
    /**
     * Matches the Bundle key that AdContainer reads; when the value is missing, the container
     * refreshes every 20 seconds.
     */
    static final String REFRESH_INTERVAL = "refreshInterval";
    static final String VALUE_STRING_PLATFORM_MINTEGRAL = "mintegral";
    static final String VALUE_STRING_PLATFORM_BAIDU = "baidu";
    static final String VALUE_STRING_PLATFORM_BAIDU_AD = "baidu_ad";
    static final String VALUE_STRING_PLATFORM_GDT = "gdt";
    static final String VALUE_STRING_PLATFORM_TT = "tt";
    static final String VALUE_STRING_PLATFORM_GROWMORE = "tt_comb";
    static final String VALUE_STRING_PLATFORM_KS = "ks";
    /**
     * The unknown platform and the unknown type share the value "unknown", so the bare string
     * cannot tell which one was meant.
     */
    static final String VALUE_STRING_PLATFORM_UNKNOWN = "unknown";
    static final String VALUE_STRING_TYPE_INTERSTITIAL_FULL = "interstitial_full";
    static final String VALUE_STRING_TYPE_REWARDED_VIDEO = "rewarded_video";
    static final String VALUE_STRING_TYPE_FULLSCREEN_VIDEO = "fullscreen_video";
    static final String VALUE_STRING_TYPE_INTERSTITIAL = "interstitial";
    static final String VALUE_STRING_TYPE_SPLASH = "splash";
    static final String VALUE_STRING_TYPE_CUSTOM_SPLASH = "custom_splash";
    static final String VALUE_STRING_TYPE_NATIVE = "native";
    static final String VALUE_STRING_TYPE_BANNER = "banner";
    static final String VALUE_STRING_TYPE_UNKNOWN = "unknown";
    static final String VALUE_STRING_TYPE_DRAW_AD = "draw_ad";
    static final String VALUE_STRING_TYPE_CUSTOM_NATIVE = "custom_native";
    static final String VALUE_STRING_TYPE_NATIVE_BANNER = "native_banner";
    static final String VALUE_STRING_BANNER_SIZE_LARGE = "large";
    static final String VALUE_STRING_BANNER_SIZE_MIDDLE = "middle";
    static final String VALUE_STRING_BANNER_SIZE_SMALL = "small";
    static final String VALUE_STRING_TYPE_NATIVEVERTICAL_VIDEO = "nativevertical_video";


    /**
     * Configs with equal plan keys receive each other's load results through MediationLoader.
     */
    String getPlanKey();

    /**
     * Requesting and showing are checked separately, so a scene can be allowed for one and not the
     * other.
     */
    boolean isSupportRequestScene(String scene);

    boolean isSupportShowScene(String scene);

    boolean isAdvOpen();

    long getAdvWaitTime();

    String getAdKey();

    boolean canShowAd();

    boolean isLoopShow();

    void recordImpression();
}
