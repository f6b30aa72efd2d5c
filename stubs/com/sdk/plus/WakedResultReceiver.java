// Stand-in for the Getui wake SDK's WakedResultReceiver: a broadcast receiver that hands a client id extra to onReceivedCid and every broadcast to onWaked.
package com.sdk.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {

    /** The string extra that carries the client id. */
    public static final String EXTRA_CID = "cid";

    @Override
    public void onReceive(Context context, Intent intent) {
        String cid = intent.getStringExtra(EXTRA_CID);
        if (cid != null) {
            onReceivedCid(cid);
        }
        onWaked(context, intent);
    }

    public abstract void onReceivedCid(String cId);

    public abstract void onWaked(Context context, Intent intent);
}
