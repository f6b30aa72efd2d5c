// Stand-in for the JPush client's WakedResultReceiver: a broadcast receiver that hands the wake type in the intent to onWake.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    /** The int extra that carries the wake type. */
    public static final String EXTRA_WAKE_TYPE = "wake_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(int wakeType) {
    }
}
