// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    /**
     * Does nothing here; the SDK starts up with this app id.
     */
    public static void init(Context context, String id) {
    }
}
