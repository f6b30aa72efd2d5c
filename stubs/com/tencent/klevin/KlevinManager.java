// Stand-in for the Klevin ad SDK (com.tencent.klevin): the members its leftover cache and pool classes call.
package com.tencent.klevin;

import android.util.Log;

public final class KlevinManager {
    public static void reportException(Throwable throwable) {
        Log.w("Klevin", "exception", throwable);
    }
}
