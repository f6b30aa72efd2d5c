/*
 * Reads one ad item's settings from JSON and answers the mediation layer's questions about it:
 * which id to request, whether a click mask applies, how long a loaded ad stays valid, and whether
 * impression limits are hit. Impression history is a list of millisecond timestamps, newest first,
 * kept as a JSON array string in MmkvStore under a key built from getAdId. reset puts a new
 * timestamp at the head of that list. isImpressionLimited counts the stored timestamps against
 * each configured time window, drops any older than the last window, and writes the list back.
 */
package cm.mediation.china.bean;

import android.text.TextUtils;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import app.lib.utils.MmkvStore;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.platform.GdtAdHelper;
import cm.mediation.china.platform.KsAdHelper;
import cm.mediation.china.platform.TtAdHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad item of a plan, read from its JSON fields.
 */
public class AdConfig implements AdItem {
    /**
     * Stays null until Deserialization runs, which sets it to an empty string when the "id" key is
     * absent.
     */
    private String adId = null;
    private String adType = "unknown";
    private String platform = "unknown";
    private String bannerSize = null;
    /**
     * Probability between 0 and 1 used by isMaskedByRate; zero or negative turns the mask off.
     */
    private double maskRate = 0d;
    /**
     * AdViewUtils.attachAdView passes this to the click layout's releaseAfterDelay when the entry
     * is not intercepted; zero or less sets no delay.
     */
    private long maskTime = 0;
    private int refreshInterval = 0;
    private boolean splashEye = false;
    private boolean soundEnable = true;
    private boolean clickAction = false;
    /**
     * Parallel lists: limitTimes[i] is a window in milliseconds, and limitCounts[i] is the
     * impression count that, once reached within that window, makes isImpressionLimited return
     * true.
     */
    private List<Integer> limitCounts, limitTimes;
    /**
     * AdEntry.isAvailable requires the milliseconds since load to be below this, so with the
     * default 0 no entry on this config counts as available.
     */
    private long validDuration = 0;

    @Override
    public void Deserialization(JSONObject o) {
        if (o == null) {
            return;
        }
        // Unlike most fields, adId and bannerSize fall back to an empty string rather than their
        // current value when the key is missing.
        adId = JsonUtils.optValue(o, "id", "");
        adType = JsonUtils.optValue(o, "type", adType);
        platform = JsonUtils.optValue(o, "platform", platform);
        bannerSize = JsonUtils.optValue(o, "banner_size", "");
        maskRate = JsonUtils.optValue(o, "mask_rate", maskRate);
        maskTime = JsonUtils.optValue(o, "mask_time", maskTime);
        refreshInterval = JsonUtils.optValue(o, "refresh_interval", refreshInterval);
        validDuration = JsonUtils.optValue(o, "valid_duration", validDuration);
        splashEye = JsonUtils.optValue(o, "splash_eye", splashEye);
        soundEnable = JsonUtils.optValue(o, "sound_enable", soundEnable);
        clickAction = JsonUtils.optValue(o, "action", clickAction);
        // The limit lists are rebuilt on every call, so a second Deserialization replaces the
        // earlier limits rather than extending them.
        limitCounts = new ArrayList<>();
        JsonUtils.readList(o, "impression_limit_count", limitCounts, Integer.class, Integer.class, Integer.class);
        limitTimes = new ArrayList<>();
        JsonUtils.readList(o, "impression_limit_time", limitTimes, Integer.class, Integer.class, Integer.class);
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    /**
     * Normally the configured id is used. With MediationManager.useTestIds, the ks, tt and gdt
     * platforms take the fixed id from their helper by ad type. This also changes the storage
     * key used for impressions.
     */
    @Override
    public String getAdId() {
        if (!MediationManager.useTestIds) {
            return adId;
        }
        switch (platform) {
            case "ks":
                return KsAdHelper.getPositionId(adType);
            case "tt":
                return TtAdHelper.getPositionId(adType);
            case "gdt":
                return GdtAdHelper.getPositionId(adType);
        }
        return adId;
    }

    @Override
    public String getName() {
        return adType;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getBannerSize() {
        return bannerSize;
    }

    @Override
    public int getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public boolean isMaskedByRate() {
        // A rate of 0 or below never masks. Otherwise Math.random() gives a value in [0, 1), so a
        // rate of 0.25 masks about one call in four, drawn afresh on each call, and a rate of 1 or
        // more masks every call.
        if (maskRate <= 0) {
            return false;
        }
        //0.1 -> 10%
        return Math.random() <= maskRate;
    }

    @Override
    public long getMaskTime() {
        return maskTime;
    }

    @Override
    public long getValidDuration() {
        return validDuration;
    }

    @Override
    public boolean isSoundEnable() {
        return soundEnable;
    }

    @Override
    public boolean isClickAction() {
        return clickAction;
    }

    @Override
    public boolean isImpressionLimited() {
        if (limitCounts == null || limitCounts.isEmpty() || limitTimes == null || limitTimes.isEmpty()) {
            return false;
        }
        // Windows [3600000, 86400000] with counts [2, 5] and stored impressions 10 minutes and 2
        // hours old give [1, 2]; 1 < 2 and 2 < 5, so the ad is not limited. One more impression
        // within the hour gives [2, 3], and the method returns true.
        int[] imps = countImpressions();
        for (int i = 0; i < imps.length; i++) {
            try {
                // If limitCounts is shorter than limitTimes, get throws for the extra windows; the
                // exception is caught and that window is skipped.
                if (imps[i] >= limitCounts.get(i)) {
                    // reportLimit counts again, so the history is read, pruned and saved a second
                    // time before this returns.
                    reportLimit("judge");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // With no limits configured, impressions are not recorded at all.
        if (limitCounts == null || limitCounts.isEmpty() || limitTimes == null || limitTimes.isEmpty()) {
            return;
        }
        // Old entries are never removed here; only countImpressions prunes them.
        List<Long> imps = loadImpressions();
        imps.add(0, System.currentTimeMillis());
        saveImpressions(imps);
    }

    /**
     * Overwrites the whole stored history under the key for the current getAdId.
     */
    private void saveImpressions(List<Long> imps) {
        JSONArray jsonArray = new JSONArray();
        JsonUtils.putAll(jsonArray, imps);
        MmkvStore.putString("key_ad_impression_" + getAdId(), jsonArray.toString());
    }

    private int[] countImpressions() {
        // One counter per window, in the same order as limitTimes.
        int[] imps = new int[limitTimes.size()];
        long now = System.currentTimeMillis();
        List<Long> list = loadImpressions();
        for (Iterator<Long> iterator = list.iterator(); iterator.hasNext(); ) {
            long item = iterator.next();
            for (int i = 0; i < limitTimes.size(); i++) {
                // An entry counts in every window it is younger than: with windows [60000,
                // 3600000], an entry 600000 ms old counts only in the second. It is removed only
                // when it falls outside the last window, even if an earlier, longer window would
                // still count it.
                if (now - item < limitTimes.get(i)) {
                    imps[i] += 1;
                } else if (i == limitTimes.size() - 1) {
                    iterator.remove();
                }
            }
        }
        // The list is saved even when nothing was removed.
        saveImpressions(list);
        return imps;
    }

    private List<Long> loadImpressions() {
        // Missing data yields an empty mutable list, and reset relies on that list to add at index
        // 0.
        String times = MmkvStore.getString("key_ad_impression_" + getAdId(), "");
        if (TextUtils.isEmpty(times)) {
            return new ArrayList<>();
        } else {
            // A stored string that fails to parse counts as no history, so the counts restart from
            // zero.
            try {
                JSONArray jsonArray = new JSONArray(times);
                List<Long> list = new ArrayList<>();
                JsonUtils.readList(jsonArray, list, Long.class, Long.class, Long.class);
                return list;
            } catch (Exception e) {
            }
        }
        return new ArrayList<>();
    }

    private void reportLimit(String type) {
        if (limitCounts == null || limitCounts.isEmpty() || limitTimes == null || limitTimes.isEmpty()) {
            return;
        }
        // Produces a message such as "limitTimeList:[3600000] limitCountList:[2] adCountList:[2]".
        String info = "limitTimeList:" + Arrays.toString(limitTimes.toArray())
                + " limitCountList:" + Arrays.toString(limitCounts.toArray())
                + " adCountList:" + Arrays.toString(countImpressions());
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "id", getAdId());
        JsonUtils.put(data, "msg", info);
        JsonUtils.put(data, "action", type);
        EventLogger.log("ad", "limit", data);
    }
}
