package cm.lib.core.im;

import cm.lib.core.contract.CacheKey;
import cm.lib.core.contract.JsonSerializable;

import org.json.JSONObject;

/** The A/B test record of the remote config ({@code ab_test}): its id, group and app version. */
public class CacheRecord implements CacheKey, JsonSerializable {
    private String key;
    private int index;
    private long appVersion;

    @Override
    public void Deserialization(JSONObject json) {
        if (null == json) return;
        // A missing key stays null instead of becoming an empty string; missing numbers read as 0.
        key = json.optString("key", null);
        index = json.optInt("index");
        appVersion = json.optLong("app_version");
    }

    @Override
    public JSONObject Serialization() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the name, so a null key is left out of the
            // output.
            json.put("key", key);
            json.put("index", index);
            json.put("app_version", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getKey() {
        return key;
    }

    public long getAppVersion() {
        return appVersion;
    }

    @Override
    public String getCacheKey() {
        return key;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
