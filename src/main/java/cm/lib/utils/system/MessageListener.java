/*
 * Callback that is handed one text message for each onMessage call.
 */
package cm.lib.utils.system;

public interface MessageListener {
    public void onMessage(String msg);
}
