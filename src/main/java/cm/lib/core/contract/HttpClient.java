package cm.lib.core.contract;

import java.util.Map;

public interface HttpClient extends Component {
    HttpResponse request(String url, Map<String, String> params, Map<String, String> headers);

    /**
     * Timeouts are in milliseconds; post picks the method, encrypt whether the exchange is
     * encoded.
     */
    HttpResponse requestWithOptions(String url, Map<String, String> params, Map<String, String> headers,
                                    int connectTimeoutMs, int readTimeoutMs, boolean post, boolean encrypt);

    void requestAsync(String url, Map<String, String> params, Map<String, String> headers, Object tag,
                      HttpCallback callback);

    void requestAsyncWithOptions(String url, Map<String, String> params, Map<String, String> headers, Object tag,
                                 HttpCallback callback, int connectTimeoutMs, int readTimeoutMs, boolean post,
                                 boolean encrypt);

    /**
     * Unlike the other async call it takes no post flag.
     */
    void requestAsyncWithRetry(String url, Map<String, String> params, Map<String, String> headers, Object tag,
                               HttpCallback callback, int connectTimeoutMs, int readTimeoutMs, boolean encrypt);
}
