// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): plain local ads, no network.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String msg, int reqType);

    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
