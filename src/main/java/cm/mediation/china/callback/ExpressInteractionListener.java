/*
 * Express ad interaction listener that adds one more callback, onAdReady, to the SDK's own
 * methods.
 */
package cm.mediation.china.callback;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface ExpressInteractionListener extends TTNativeExpressAd.ExpressAdInteractionListener {
    void onAdReady();
}
