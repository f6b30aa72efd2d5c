// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
