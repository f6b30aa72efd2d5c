/*
 * Starts the GroMore mediation SDK with the app id that IdProvider stores under "tt_comb".
 * buildConfig supplies the device id, channel, app name, an option set and a privacy config.
 * initialized becomes true in one of two ways: configLoadSuccess reports true right after
 * initialize, or the registered config callback fires later. Once it is true, init skips the SDK
 * calls. Until then, each call registers the callback and initializes again.
 */
package cm.mediation.china.platform;

import android.content.Context;
import android.text.TextUtils;

import app.lib.utils.AppUtils;
import app.lib.utils.DeviceIdUtils;
import cm.logic.utils.AppConfig2;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class GroMoreAdInit {

    private static boolean initialized;

    public static void init(Context context) {
        // Every exception, including one raised while reading the id, is silently dropped, so
        // failure shows only as isInitialized returning false.
        try {
            String appId = getAppId();
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            if (!initialized) {
                // The callback is registered before initialize, so it is already in place by the
                // time the configuration finishes loading.
                GMMediationAdSdk.registerConfigCallback(GroMoreAdInit::onConfigLoaded);
                GMMediationAdSdk.initialize(context, buildConfig(context, appId));
                // If the configuration is already available, the flag is set now; otherwise
                // onConfigLoaded sets it later.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    initialized = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static void onConfigLoaded() {
        initialized = true;
    }

    public static GMAdConfig buildConfig(Context ctx, String appId) {
        GMConfigUserInfoForSegment config = new GMConfigUserInfoForSegment();
        // The same device id serves as the segment user id and, below, as the publisher device id.
        config.setUserId(DeviceIdUtils.getDeviceId(ctx));
        config.setChannel(AppConfig2.channel);
        GMPangleOption option = new GMPangleOption.Builder()
                .setIsPaid(false)
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(4, 5)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .setKeywords("")
                .build();
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(AppUtils.getAppName(ctx))
                .setDebug(false)
                .setPublisherDid(DeviceIdUtils.getDeviceId(ctx))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(config)
                .setPangleOption(option)
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
    }

    public static String getAppId() {
        return MediationManager.getInstance().createInstance(IdProvider.class).getAppId("tt_comb");
    }
}
