package cm.lib.core.contract;

import org.json.JSONObject;

/**
 * A value that reads itself from a JSONObject and writes itself back out as one.
 */
public interface JsonSerializable {
    void Deserialization(JSONObject json);

    JSONObject Serialization();
}
