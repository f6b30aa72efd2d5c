/*
 * Configures the com.baidu.mobads SDK and records whether init ran. init turns on the SDK's device
 * id, location, storage and app list permission settings. It builds and applies a BDAdConfig only
 * when IdProvider, reached through MediationManager, returns a non-empty "baidu_ad" app id; the
 * "wx" id is passed along as well.
 */
package cm.mediation.china.platform;

import android.content.Context;
import android.text.TextUtils;

import app.lib.utils.AppUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

public class BaiduAdHelper {
    private static boolean initialized = false;

    public static String customLayoutKey(String slotId) {
        return "baidu_custom_layout_key_" + slotId;
    }

    public static void init(Context context) {
        try {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            // With an empty app id the SDK is not configured, yet initialized is still set, so
            // isInitialized only tells that init finished without an exception.
            String appId = getAppId();
            if (!TextUtils.isEmpty(appId)) {
                BDAdConfig config = new BDAdConfig.Builder()
                        .setAppName(AppUtils.getAppName(context))
                        .setAppsid(appId)
                        .setWXAppid(getWxAppId())
                        .build(context);
                config.init();

                //控制锁屏时能否展示落地页
                AppActivity.canLpShowWhenLocked(true);
            }
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return MediationManager.getInstance().createInstance(IdProvider.class).getAppId("baidu_ad");
    }

    private static String getWxAppId() {
        return MediationManager.getInstance().createInstance(IdProvider.class).getAppId("wx");
    }
}
