/*
 * Holds one mediation plan parsed from JSON: a grid of ad items in rows (y) and columns (x), a
 * preferred starting row, and a preferred column per row. Deserialization picks one of several
 * candidate plans by a weighted random draw and loads only that one. Lookups by point are
 * bounds-checked and return null or false outside the grid. The plan key is a digest of every
 * item's ad id in row-major order, computed lazily and cached; equals and hashCode rest on it, so
 * plans listing the same ids in the same order are equal.
 */
package cm.mediation.china.core.mediation.impl;

import android.text.TextUtils;

import app.lib.utils.JsonUtils;
import app.lib.utils.TextCodec;
import cm.mediation.china.bean.AdConfig;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.PointPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPlan implements IAdPlan {
	private int preferredY = 1;
	private String planKey = "";
	private List<Integer> preferredXs = new ArrayList<>();
	private List<List<AdItem>> adItems = new ArrayList<>();

	private boolean isValidPoint(PointPosition point) {
		return point != null && point.getX() >= 0 && point.getY() >= 0;
	}

	@Override
	public void Deserialization(JSONObject json) {
		// 选中planRate
		List<Double> plan_rate = new ArrayList<>();
		JsonUtils.readList(json, "plan_rate", plan_rate, Double.class, null, null);
		// Cumulative weights are compared with a draw in [0,1). Example: rates [0.3, 0.7] with a
		// draw of 0.5 give a running sum of 0.3, then 1.0, so index 1 is chosen. Null weights
		// count as 0. An empty list, or weights that never reach the draw, leave index 0.
		double random = new Random().nextDouble();
		double rate = 0;
		int selected = 0;
		for (int i = 0; i < plan_rate.size(); i++) {
			Double planItem = plan_rate.get(i);
			planItem = planItem == null ? 0 : planItem;
			rate += planItem;
			if (random <= rate) {
				selected = i;
				break;
			}
		}

		JSONArray plans = json.optJSONArray("plan_list");
		if (plans == null) {
			return;
		}
		try {
			JSONObject selectPlan = plans.optJSONObject(selected);
			if (selectPlan == null) {
				return;
			}
			// The grid is replaced only after a selected plan object is found; the earlier returns
			// keep the previous rows.
			adItems = new ArrayList<>();
			preferredY = JsonUtils.readValue(selectPlan, "preferred_y", preferredY);
			JsonUtils.readList(selectPlan,"preferred_x", preferredXs, Integer.class, null, null);
			JSONArray ad_list = selectPlan.optJSONArray("ad_list");
			if (ad_list != null) {
				for (int i = 0; i < ad_list.length(); i++) {
					JSONArray row = ad_list.optJSONArray(i);
					// Entries that are not arrays are skipped, so the rows after them move up one
					// index.
					if (row == null) {
						continue;
					}
					List<AdItem> items = new ArrayList<>();
					JsonUtils.readArray(row, items, AdItem.class, AdItem.class, AdConfig.class);
					adItems.add(items);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AdPlan)) return false;

		AdPlan plan = (AdPlan) o;

		return getPlanKey().equals(plan.getPlanKey());
	}

	@Override
	public AdItem getAdItem(PointPosition point) {
		if (!isValidPoint(point)) {
			return null;
		}
		if (adItems != null && point.getY() < adItems.size()) {
			List<AdItem> row = adItems.get(point.getY());
			if (row != null && point.getX() < row.size()) {
				return row.get(point.getX());
			}
		}
		return null;
	}

	@Override
	public String getPlanKey() {
		// The cached key is never cleared, so rows must be loaded before the first call or the key
		// will reflect an empty grid.
		if (!TextUtils.isEmpty(planKey)) {
			return planKey;
		}
		StringBuilder builder = new StringBuilder();
		// One reusable point is moved across the grid instead of allocating a new one per cell.
		MutableAdPoint cp = new MutableAdPoint();
		for (int y = 0; y < getYSize(); y++) {
			for (int x = 0; x < getXSize(y); x++) {
				cp.set(x, y);
				AdItem configAdItem = getAdItem(cp);
				if (configAdItem != null) {
					builder.append(configAdItem.getAdId());
				}
			}
		}
		return planKey = TextCodec.digest(builder.toString());
	}

	@Override
	public int getPreferredX(int y) {
		// Rows without a configured preference default to column 0.
		if (preferredXs != null && y < preferredXs.size()) {
			return preferredXs.get(y);
		}
		return 0;
	}

	@Override
	public int getPreferredY() {
		return preferredY;
	}

	@Override
	public int getXSize(int y) {
		if (adItems != null && adItems.size() > y) {
			List<AdItem> configAdItems = adItems.get(y);
			if (configAdItems != null) {
				return configAdItems.size();
			}
		}
		return 0;
	}

	@Override
	public int getYSize() {
		if (adItems != null) {
			return adItems.size();
		} else {
			return 0;
		}
	}

	@Override
	public int hashCode() {
		return getPlanKey().hashCode();
	}

	@Override
	public boolean isAdPointExist(PointPosition point) {
		if (!isValidPoint(point)) {
			return false;
		}
		int size = getYSize();
		int yWidth = getXSize(point.getY());
		// getXSize already returns 0 for a row past the end, so a too-large y fails the x test as
		// well.
		return point.getX() < yWidth && point.getY() < size;
	}

	@Override
	public JSONObject Serialization() {
		return null;
	}

}
