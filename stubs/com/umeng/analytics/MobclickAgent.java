// Stand-in for the Umeng analytics SDK's MobclickAgent (not served on Maven Central): keeps the page collection mode, sends nothing.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        Log.i("MobclickAgent", "page collection mode " + mode);
    }
}
