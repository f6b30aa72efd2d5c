/*
 * Holds a TTNativeExpressAd alongside a second ad reference of any type.
 */
package cm.mediation.china.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTExpressHolder {
    public Object ad;
    public TTNativeExpressAd expressAd;
}
