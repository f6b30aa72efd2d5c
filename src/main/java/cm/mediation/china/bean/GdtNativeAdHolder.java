/*
 * Wraps a NativeUnifiedADData in a mutable holder object.
 */
package cm.mediation.china.bean;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtNativeAdHolder {
    public NativeUnifiedADData ad;
}
