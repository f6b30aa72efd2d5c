/*
 * Initializes TTAdSdk in the main process, using the app id that getAppId chooses according to
 * MediationManager.useTestIds. There is no local flag: isInitialized asks TTAdSdk.isInitSuccess,
 * so init skips the SDK call only after the SDK has reported success. The caller's callback goes
 * straight to TTAdSdk.init, and any early return leaves it uncalled. getPositionId maps ad types
 * to fixed ids, with several types sharing one value.
 */
package cm.mediation.china.platform;

import android.content.Context;
import android.text.TextUtils;

import app.lib.utils.DeviceUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;
import cm.tt.cmmediationchina.R;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtAdHelper {
    public static void init(Context ctx, TTAdSdk.InitCallback listener) {
        // Both Exception and Error are caught and discarded without logging, so a failure shows
        // only as isInitialized returning false, and the callback may never run.
        try {
            // Other processes skip initialization and never invoke the callback.
            if (DeviceUtils.isMainProcess(ctx)) {
                String appId = getAppId(ctx);
                if (TextUtils.isEmpty(appId)) return;
                if (!isInitialized()) {
                    // The app name comes from the R.string.app_name resource.
                    TTAdSdk.init(ctx, new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(true)
                            .appName(ctx.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(false)
                            .allowShowPageWhenScreenLock(true)
                            .debug(false)
                            .directDownloadNetworkType(4, 5, 6, 3)
                            .supportMultiProcess(false)
                            .build(), listener);
                }
            }
        } catch (Exception | Error e) {
        }
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        // Returns whatever manager TTAdSdk holds; check isInitialized before relying on it.
        return TTAdSdk.getAdManager();
    }

    public static String getAppId(Context context) {
        // Uses the literal id when MediationManager.useTestIds is true, otherwise the IdProvider
        // entry under "tt".
        return MediationManager.useTestIds ? "YOUR_TT_APP_ID" : MediationManager.getInstance().createInstance(IdProvider.class).getAppId("tt");
    }

    public static String getPositionId(String adType) {
        // Null or empty types return "" before the switch.
        if (TextUtils.isEmpty(adType)) return "";
        switch (adType) {
            // "draw_ad" and "nativevertical_video" map to the same id, as do "splash" with
            // "custom_splash" and "native_banner" with "custom_native".
            case "draw_ad":
                return "901121041";
            case "fullscreen_video":
                return "901121375";
            case "splash":
            case "custom_splash":
                return "801121648";
            case "rewarded_video":
                return "901121365";
            case "interstitial":
                return "901121133";
            case "nativevertical_video":
                return "901121041";
            case "native_banner":
            case "custom_native":
                return "901121737";
            case "native":
                return "901121253";
            case "banner":
                return "901121246";
        }
        // Unlisted types, for example "draw", return "".
        return "";
    }
}
