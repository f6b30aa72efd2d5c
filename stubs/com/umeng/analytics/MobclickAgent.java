// Stand-in for the Umeng analytics SDK's MobclickAgent (not served on Maven Central): logs the page collection mode, sends nothing.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page collection mode " + mode);
    }
}
