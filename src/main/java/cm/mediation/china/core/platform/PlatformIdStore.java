/*
 * Keeps per-platform id records read from the "ids" array of a JSON object, keyed by each record's
 * platform field, and answers app id and app key lookups from them.
 */
package cm.mediation.china.core.platform;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformIdStore implements IdProvider {
	private Map<String, JSONObject> idMap = new HashMap<>();
	@Override
	public void Deserialization(JSONObject json) {
		if (json == null) {
			return;
		}
		JSONArray list = json.optJSONArray("ids");
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.length(); i++) {
			try {
				JSONObject ids = list.getJSONObject(i);
				String platform = ids.optString("platform");
				// Records without a platform are skipped, and a later record with the same
				// platform replaces the earlier one. Entries that are not objects are printed and
				// skipped.
				if (TextUtils.isEmpty(platform)) {
					continue;
				}
				idMap.put(platform, ids);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public String getAppId(String provider) {
		return getPlatformValue(provider, "app_id");
	}
	
	public String getPlatformValue(String provider, String key) {
		JSONObject json = idMap.get(provider);
		// An unknown provider gives null, while a known provider lacking the key gives optString's
		// empty string.
		if (json == null){
			return null;
		}
		return json.optString(key);
	}
	
	@Override
	public String getAppKey(String provider) {
		return getPlatformValue(provider, "app_key");
	}
	
	@Override
	public JSONObject Serialization() {
		return null;
	}
}
