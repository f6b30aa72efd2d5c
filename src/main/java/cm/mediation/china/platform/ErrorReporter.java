/*
 * Passes ad error reports, each an ad key and an int code, through one shared instance to a single
 * listener. setListener replaces any earlier listener, and reportError drops the report when no
 * listener is set.
 */
package cm.mediation.china.platform;

public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();
    private ErrorListener listener;

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    public void reportError(String key, int code) {
        if (listener != null) {
            listener.onErrorReport(key, code);
        }
    }

    public interface ErrorListener {
        void onErrorReport(String adKey, int adCode);
    }
}
