/*
 * Initializes the Mintegral SDK with the app id and app key that IdProvider stores under
 * "mintegral". init wraps the caller's listener: on success the static flag is set before the
 * caller's onInitSuccess runs, so the caller already sees isInitialized as true. A failure is
 * passed through and leaves the flag unchanged.
 */
package cm.mediation.china.platform;

import android.content.Context;
import android.text.TextUtils;

import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MintegralAdHelper {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppKey() {
        return MediationManager.getInstance().createInstance(IdProvider.class).getAppKey("mintegral");
    }

    public static void init(Context ctx, SDKInitStatusListener listener) {
        String appId = getAppId();
        String appKey = getAppKey();
        // If either value is empty, init returns without calling the SDK or the listener, so the
        // caller gets no callback at all.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) return;
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = sdk.getMBConfigurationMap(appId, appKey);
        // Nothing prevents repeat calls, so each call starts the SDK init again.
        sdk.init(map, ctx, new SDKInitStatusListener() {
            @Override
            public void onInitFail(String message) {
                listener.onInitFail(message);
            }

            @Override
            public void onInitSuccess() {
                initialized = true;
                listener.onInitSuccess();
            }
        });
    }

    public static String getAppId() {
        return MediationManager.getInstance().createInstance(IdProvider.class).getAppId("mintegral");
    }
}
