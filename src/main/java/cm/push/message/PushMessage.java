/*
 * Gson model of a push payload: the short JSON keys "a", "b" and "c" hold the message id, the
 * extras map and the type byte, and a missing key leaves its field null or 0.
 */
package cm.push.message;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PushMessage {

    @SerializedName("a")
    private String msgId;

    @SerializedName("b")
    private Map<String, String> extras;

    @SerializedName("c")
    private byte type;

    public String getMsgId() {
        return msgId;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public byte getType() {
        return type;
    }
}
