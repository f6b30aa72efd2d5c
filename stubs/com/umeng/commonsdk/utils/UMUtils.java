// Stand-in for the Umeng common SDK's UMUtils: the device type read from the system's UI mode.
package com.umeng.commonsdk.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class UMUtils {

    /** "Box" on a television device, otherwise "Phone". */
    public static String getDeviceType(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "Box";
        }
        return "Phone";
    }
}
