// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
