package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cm.lib.core.contract.HttpCallback;
import cm.lib.core.contract.HttpClient;
import cm.lib.core.contract.HttpResponse;

/**
 * HttpClient over HttpURLConnection: the params go out form-encoded (POST body, or the query of a GET when
 * there are none to post). Async calls run on a background thread and answer on the main thread:
 * onResponse for a 2xx answer, onFailure otherwise (no connection, timeout, other status).
 */
public class UrlConnectionHttpClient implements HttpClient {
    /**
     * The connect timeout and also the read timeout for request and requestAsync.
     */
    private static final int TIMEOUT_MS = 12000;
    private static final int RETRIES = 3;
    /**
     * Cached pool: each async call gets its own thread, and idle threads are reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public HttpResponse request(String url, Map<String, String> params, Map<String, String> headers) {
        // Posts whenever params is non-null, even if empty; null params mean a plain GET.
        return requestWithOptions(url, params, headers, TIMEOUT_MS, TIMEOUT_MS, params != null, false);
    }

    @Override
    public HttpResponse requestWithOptions(String url, Map<String, String> params, Map<String, String> headers,
                                           int connectTimeoutMs, int readTimeoutMs, boolean post, boolean encrypt) {
        HttpURLConnection connection = null;
        try {
            String form = encode(params);
            boolean hasBody = post && params != null;
            // Example: url "a?x=1" with params {y=2} as a GET becomes "a?x=1&y=2"; with no params
            // the url is used as it is.
            String target = hasBody || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (hasBody) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type passed in.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // A status of 400 or more answers on the error stream, which may be null; the body is
            // then null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(status, in == null ? null : readAll(in), connection.getResponseMessage());
        } catch (Exception e) {
            // Any failure, a malformed url included, becomes status 0 with the exception text as
            // its message, so nothing is thrown from here.
            return new Response(0, null, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void requestAsync(String url, Map<String, String> params, Map<String, String> headers, Object tag,
                             HttpCallback callback) {
        requestAsyncWithOptions(url, params, headers, tag, callback, TIMEOUT_MS, TIMEOUT_MS, params != null, false);
    }

    @Override
    public void requestAsyncWithOptions(String url, Map<String, String> params, Map<String, String> headers,
                                        Object tag, HttpCallback callback, int connectTimeoutMs, int readTimeoutMs,
                                        boolean post, boolean encrypt) {
        executor.execute(() -> deliver(url, params, tag, callback,
            requestWithOptions(url, params, headers, connectTimeoutMs, readTimeoutMs, post, encrypt)));
    }

    /** Tries again, up to three times in all, while there is no answer or a server error (5xx). */
    @Override
    public void requestAsyncWithRetry(String url, Map<String, String> params, Map<String, String> headers,
                                      Object tag, HttpCallback callback, int connectTimeoutMs, int readTimeoutMs,
                                      boolean encrypt) {
        executor.execute(() -> {
            Response response = null;
            // Example: 503, then no answer, then 200 delivers the 200; three 503s deliver the last
            // 503. A 4xx ends the loop at once.
            for (int i = 0; i < RETRIES && (response == null || response.status == 0 || response.status >= 500); i++) {
                response = (Response) requestWithOptions(url, params, headers, connectTimeoutMs, readTimeoutMs,
                    params != null, encrypt);
            }
            deliver(url, params, tag, callback, response);
        });
    }

    private static void deliver(String url, Map<String, String> params, Object tag, HttpCallback callback,
                                HttpResponse response) {
        // Without a callback the request still runs; only the answer is dropped.
        if (callback == null) {
            return;
        }
        // Callbacks run on the main thread, whichever pool thread made the request.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccess()) {
                callback.onResponse(url, params, tag, response);
            } else {
                callback.onFailure(url, params, tag, response);
            }
        });
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value goes out empty, and pairs follow the map's order: {a=null, b="x y"}
                // gives "a=&b=x+y".
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; with a non-empty buffer it does not return
            // 0.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Status (0 when nothing answered), body bytes (null when none came) and the status or error message. */
    private static final class Response implements HttpResponse {
        final int status;
        final byte[] body;
        final String message;

        Response(int status, byte[] body, String message) {
            this.status = status;
            this.body = body;
            this.message = message;
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        public byte[] getBuffer() {
            return body;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public boolean isSuccess() {
            // Only 2xx counts: status 0, 3xx, 4xx and 5xx all go to onFailure.
            return status >= 200 && status < 300;
        }
    }
}
