/*
 * Static helpers for showing and reporting ads. They wrap an ad view in a ClickInterceptLayout
 * inside a container, build and log ad event objects through EventLogger, convert a string map to
 * JSON, and pack JSON into an encrypted envelope. attachAdView uses the entry's intercept flag and
 * its config's mask time to set up click interception. The listeners it installs log a
 * mask_rate_click or mask_time_click event named after the ad's platform.
 */
package cm.mediation.china.platform;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import cm.lib.utils.crypto.AesCipher;
import cm.lib.utils.crypto.RsaCipher;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.holder.ClickInterceptLayout;

import java.util.Map;

import org.json.JSONObject;

public class AdViewUtils {

    public static String buildEncryptedPayload(JSONObject data) {
        // 用随机密钥加密报文，并附上加密后的密钥: {"k":"...","d":"..."}
        JSONObject finalJsonObj = new JSONObject();
        // A fresh key is made on each call, so every payload has its own key, and only the
        // RSA-encrypted copy in "k" lets a reader recover it.
        String aesKey = AesCipher.randomToken();
        JsonUtils.put(finalJsonObj, "k", RsaCipher.encrypt(aesKey));
        JsonUtils.put(finalJsonObj, "d", AesCipher.encryptString(data.toString(), aesKey));
        return finalJsonObj.toString();
    }

    /**
     * Copies each entry as a string value; params must not be null.
     */
    public static JSONObject mapToJson(Map<String, String> params) {
        JSONObject data = new JSONObject();
        for (String key : params.keySet()) {
            JsonUtils.put(data, key, params.get(key));
        }
        return data;
    }

    /**
     * Errors, such as a parent that is not a ViewGroup, are swallowed, and a view with no parent
     * is left as it is.
     */
    public static void removeFromParent(View view) {
        try {
            ViewGroup parentView = (ViewGroup) view.getParent();
            if (parentView != null) {
                parentView.removeView(view);
            }
        } catch (Exception e) {
        }
    }

    private static void reportMaskTimeClick(AdEntry entry, AdItem config, View parent) {
        JSONObject data = buildReportObject(entry.getAdKey(), config.getAdId(), entry.requestId,
                config.getName(), "mask_time_click");
        report(config.getPlatform(), data);
    }

    /**
     * posId is stored under "type"; the click reporters here pass the config's getName, which
     * AdConfig answers with its ad type.
     */
    public static JSONObject buildReportObject(String key,
                                               String adId, String reqId, String posId, String action) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "key", key);
        JsonUtils.put(data, "action", action);
        JsonUtils.put(data, "type", posId);
        JsonUtils.put(data, "ad_id", adId);
        JsonUtils.put(data, "request_id", reqId);
        return data;
    }

    /**
     * Every report goes under the "ad" category; the click reporters pass the ad's platform, e.g.
     * "gdt", as the event name.
     */
    public static void report(String event, JSONObject object) {
        EventLogger.log("ad", event, object);
    }

    public static boolean attachAdView(View realView, ViewGroup container, AdEntry entry) {
        // Returns false and changes nothing when any input, or the entry's config, is null.
        if (realView == null || container == null
                || entry == null || entry.config == null) {
            return false;
        }

        // A view can have only one parent, so it is detached first; otherwise addView on the new
        // layout would throw.
        ViewGroup par = (ViewGroup) realView.getParent();
        if (par != null) {
            par.removeView(realView);
        }
        ClickInterceptLayout layout = new ClickInterceptLayout(container.getContext());
        layout.addView(realView);
        AdItem config = entry.config;
        boolean intercept = entry.isIntercept();
        long delay = entry.config.getMaskTime();

        // The intercept flag takes priority: an intercepted entry gets setIntercept(true) and no
        // release delay. Otherwise a positive mask time, e.g. 3000, is passed to
        // releaseAfterDelay. With neither, the layout gets no interception settings.
        if (intercept) {
            layout.setIntercept(true);
            layout.setListener(v -> {
                reportMaskRateClick(entry, config, v);
            });
        } else if (delay > 0) {
            layout.releaseAfterDelay(delay);
            layout.setListener(v -> {
                reportMaskTimeClick(entry, config, v);
            });
        }

        // Replaces whatever the container showed before.
        container.removeAllViews();
        container.addView(layout);
        // The params come from the container's addView, so their type follows the container. Only
        // FrameLayout and RelativeLayout containers get horizontal centering; other containers
        // keep the default placement.
        ViewGroup.LayoutParams parms = layout.getLayoutParams();
        if (parms instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) parms).gravity = Gravity.CENTER_HORIZONTAL;
            layout.setLayoutParams(parms);
        } else if (parms instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) parms).addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.setLayoutParams(parms);
        }
        // The container is made visible only on the success path.
        container.setVisibility(View.VISIBLE);
        return true;
    }

    private static void reportMaskRateClick(AdEntry entry, AdItem config, View parent) {
        JSONObject data = buildReportObject(entry.getAdKey(), config.getAdId(), entry.requestId,
                config.getName(), "mask_rate_click");
        report(config.getPlatform(), data);
    }
}
