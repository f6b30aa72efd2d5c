package cm.lib.core.contract;

import java.util.Map;

/** Callers override the one they handle responses in. */
public interface HttpCallback {
    default void onResponse(String url, Map<String, String> params, Object tag, HttpResponse response) {
    }

    default void onFailure(String url, Map<String, String> params, Object tag, HttpResponse response) {
    }
}
