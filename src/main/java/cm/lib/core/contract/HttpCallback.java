package cm.lib.core.contract;

import java.util.Map;

/**
 * Callers override the one they handle responses in: onResponse gets the 2xx answers, onFailure the failed
 * ones and, where onResponse is not overridden, every answer.
 */
public interface HttpCallback {
    default void onResponse(String url, Map<String, String> params, Object tag, HttpResponse response) {
        onFailure(url, params, tag, response);
    }

    /**
     * Overriding neither drops every answer; overriding only this one receives successful answers
     * too.
     */
    default void onFailure(String url, Map<String, String> params, Object tag, HttpResponse response) {
    }
}
