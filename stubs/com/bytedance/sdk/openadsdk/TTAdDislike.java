// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk): plain local ads, no network.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
