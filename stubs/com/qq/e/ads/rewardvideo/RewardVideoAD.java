// Stand-in for the GDT ad SDK (com.qq.e): plain local ads, no network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        RewardVideoADListener l = listener;
        if (l == null) return;
        if (PlainAd.noId(posId)) {
            PlainAd.post(() -> l.onError(new AdError(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID)));
            return;
        }
        PlainAd.post(() -> {
            valid = true;
            l.onADLoad();
        }, l::onVideoCached);
    }

    /** Plays the video to its end: shown, exposed, tapped once, completed, rewarded, closed. */
    public void showAD(Activity activity) {
        RewardVideoADListener l = listener;
        if (!valid || l == null) return;
        valid = false;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", options != null ? options.customData : null);
        PlainAd.post(l::onADShow, l::onADExpose, l::onADClick, l::onVideoComplete, () -> l.onReward(reward),
                l::onADClose);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("id", posId);
        info.put("platform", "gdt");
        return info;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isValid() {
        return valid;
    }
}
