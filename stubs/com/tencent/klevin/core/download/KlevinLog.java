// Stand-in for the Klevin ad SDK (com.tencent.klevin): the members its leftover cache and pool classes call.
package com.tencent.klevin.core.download;

import android.util.Log;

public final class KlevinLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
