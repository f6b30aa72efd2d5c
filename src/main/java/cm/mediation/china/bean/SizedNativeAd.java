/*
 * Pairs a GMNativeAd with a float width and height, all set together in the constructor.
 */
package cm.mediation.china.bean;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class SizedNativeAd {
    public GMNativeAd nativeAd;
    public float width, height;

    public SizedNativeAd(GMNativeAd ad, float w, float h) {
        this.width = w;
        this.height = h;
        this.nativeAd = ad;
    }
}
