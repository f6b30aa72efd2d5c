// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are ignored here, unlike the SDK's ADSize.
     */
    public ADSize(int width, int height) {
    }
}
