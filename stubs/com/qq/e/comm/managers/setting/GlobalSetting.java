// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    /**
     * Ignored here; the SDK turns personalized ads on or off by it.
     */
    public static void setPersonalizedState(int state) {
    }
}
