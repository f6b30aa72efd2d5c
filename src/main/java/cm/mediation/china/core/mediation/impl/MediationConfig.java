/*
 * Holds one ad key's settings parsed from JSON: the allowed request and show scenes, the
 * impression caps, and the async-request and loop-show flags. Each time window in
 * impression_limit_time pairs with the count at the same index in impression_limit_count.
 * recordImpression stores show times in MMKV under a per-key name, and canShowAd counts them per
 * window, refusing once any window reaches its limit. Equality and hashing use only the ad key,
 * and a config with an empty key never equals anything.
 */
package cm.mediation.china.core.mediation.impl;

import android.text.TextUtils;

import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import app.lib.utils.MmkvStore;
import cm.mediation.china.core.mediation.in.IMediationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediationConfig implements IMediationConfig {
	private String adKey = null;
	private List<String> requestScenes = null;
	private List<String> showScenes = null;
	// 展示频次
	private List<Integer> impressionLimitCounts;
	/**
	 * Window lengths in milliseconds, matched by index with impressionLimitCounts.
	 */
	private List<Integer> impressionLimitTimes;
	private String planKey = null;
	// 异步请求 false
	private boolean advOpen = false;
	// 异步请求等待时间
	private long advWaitTime = 5000;
	// 是否轮循
	private boolean loopShow = false;

	public MediationConfig() {
		 initScenes();
	}

	private void initScenes() {
		requestScenes = new ArrayList<>();
		showScenes = new ArrayList<>();
	}
	

	@Override
	public void Deserialization(JSONObject json) {
		if (json == null) {
			return;
		}
		requestScenes = new ArrayList<>();
		JsonUtils.readList(json,"request_scene", requestScenes, String.class, null, null);
		showScenes = new ArrayList<>();
		JsonUtils.readList(json,"show_scene", showScenes, String.class, null, null);
		impressionLimitCounts = new ArrayList<>();
		JsonUtils.readList(json,"impression_limit_count", impressionLimitCounts, Integer.class, Integer.class, Integer.class);
		impressionLimitTimes =new ArrayList<>();
		JsonUtils.readList(json,"impression_limit_time", impressionLimitTimes, Integer.class, Integer.class, Integer.class);
		// Missing keys keep the current value, except request_adv_open, which always falls back to
		// false.
		advOpen = JsonUtils.readValue(json,"request_adv_open", Boolean.FALSE);
		advWaitTime = JsonUtils.readValue(json,"request_adv_wait_time", advWaitTime);
		loopShow = JsonUtils.readValue(json,"adv_show_open", loopShow);
	}

	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	public void setPlanKey(String planKey) {
		this.planKey = planKey;
	}

	@Override
	public boolean canShowAd() {
		// No cap applies unless both lists are non-empty.
		if (impressionLimitCounts == null || impressionLimitCounts.isEmpty() || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
			return true;
		}
		// logLimit also runs countImpressionsInWindow, so each check reads, prunes and saves the
		// stored times twice.
		logLimit("judge");
		int[] adCountList = countImpressionsInWindow();
		// Example: windows [60000, 3600000] with limits [1, 5] and one show 30 s ago give counts
		// [1, 1], and 1 >= 1 blocks the ad. A window with no matching limit entry throws inside
		// the try and is ignored.
		for (int i = 0; i < adCountList.length; i++) {
			try {
				if (adCountList[i] >= impressionLimitCounts.get(i)) {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			Class<?> aClass = object.getClass();
			// Requires the exact class, so a subclass instance never compares equal.
			if (MediationConfig.class == aClass) {
				if (TextUtils.isEmpty(adKey)) {
					return false;
				} else if (this == object) {
					return true;
				} else {
					IMediationConfig config = (IMediationConfig) object;
					return adKey.equals(config.getAdKey());
				}
			}
		}
		return false;
	}

	@Override
	public String getAdKey() {
		return adKey;
	}

	@Override
	public long getAdvWaitTime() {
		return advWaitTime;
	}

	@Override
	public String getPlanKey() {
		return planKey;
	}

	@Override
	public int hashCode() {
		if (TextUtils.isEmpty(adKey)) {
			return 0;
		}
		return adKey.hashCode();
	}

	@Override
	public boolean isAdvOpen() {
		return advOpen;
	}

	@Override
	public boolean isLoopShow() {
		return loopShow;
	}

	@Override
	public boolean isSupportRequestScene(String scene) {
		// An empty scene list or an empty scene always means the scene is unsupported.
		return !requestScenes.isEmpty() && !TextUtils.isEmpty(scene) && requestScenes.contains(scene);
	}

	@Override
	public boolean isSupportShowScene(String scene) {
		return !showScenes.isEmpty() && !TextUtils.isEmpty(scene) && showScenes.contains(scene);
	}

	@Override
	public void recordImpression() {
		if (impressionLimitCounts == null || impressionLimitCounts.isEmpty() || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
			return;
		}
		// 记录展示时间
		List<Long> longs = loadImpressionTimes();
		// The newest time goes to the front; old times are pruned only when
		// countImpressionsInWindow runs.
		longs.add(0, System.currentTimeMillis());
		saveImpressionTimes(longs);
	}

	private int[] countImpressionsInWindow() {
		// 广告展示次数 按时间
		int[] adCountList = new int[impressionLimitTimes.size()];
		// 当前时间
		long nowTime = System.currentTimeMillis();
		List<Long> longs = loadImpressionTimes();
		Iterator<Long> iterator = longs.iterator();
		while (iterator.hasNext()) {
			Long aLong = iterator.next();
			// 主要目的就是统计出 每个时间段广告的展示次数
			for (int i = 0; i < impressionLimitTimes.size(); i++) {
				// A time inside window i counts toward i, and a time outside the last window is
				// removed from storage. Example: with windows [60000, 3600000], a show 10 minutes
				// ago counts only for the second window, while one 2 hours ago matches neither and
				// is removed at i = 1.
				if (nowTime - aLong < impressionLimitTimes.get(i)) {
					adCountList[i]++;
				} else if (i == impressionLimitTimes.size() - 1) {
					iterator.remove();
				}
			}
		}
		saveImpressionTimes(longs);
		return adCountList;
	}

	private List<Long> loadImpressionTimes() {
		// Times are stored as a JSON array of milliseconds under a name built from the ad key.
		String key = "key_ad_impression_" + adKey;
		String longStr = MmkvStore.getString(key, "");
		if (TextUtils.isEmpty(longStr)) {
			return new ArrayList<>();
		}
		List<Long> longs = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(longStr);
			JsonUtils.readArray(data, longs, Long.class, Long.class, Long.class);
		} catch (Exception e) {
			return new ArrayList<>();
		}
		return longs;
	}

	private void saveImpressionTimes(List<Long> list) {
		String key = "key_ad_impression_" + adKey;
		JSONArray data = new JSONArray();
		JsonUtils.writeArray(data, list);
		MmkvStore.putString(key, data.toString());
	}

	private void logLimit(String action) {
		if (impressionLimitCounts == null || impressionLimitCounts.isEmpty() || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
			return;
		}
		String message = "limitTimeList:" + Arrays.toString(impressionLimitTimes.toArray()) + " limitCountList:" + Arrays.toString(impressionLimitCounts.toArray()) + " adCountList:" + Arrays.toString(countImpressionsInWindow());
		JSONObject json = new JSONObject();
		JsonUtils.put(json,"key", getAdKey());
		JsonUtils.put(json,"msg", message);
		JsonUtils.put(json,"action", action);
		EventLogger.log("ad", "limit", json);
	}
	@Override
	public JSONObject Serialization() {
		return null;
	}
}
