package cm.lib.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.HttpCallback;
import cm.lib.core.contract.HttpClient;
import cm.lib.core.contract.HttpResponse;
import com.ziwhet.siw.backend.BackendStandIn;
import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final HttpClient client = ModuleRegistry.getInstance().createInstance(HttpClient.class);

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** A 2xx answer reaches onResponse, or onFailure where only that is listened to; a 404 reaches onFailure. */
    @Test
    public void eachCallerGetsTheCallbackItListensTo() throws Exception {
        String base = TestEnv.backend();
        Map<String, HttpResponse> got = new HashMap<>();
        client.requestAsync(base + "/country", null, null, null, new HttpCallback() {
            @Override
            public void onResponse(String url, Map<String, String> params, Object tag, HttpResponse response) {
                got.put("response", response);
            }
        });
        client.requestAsync(base + "/country", null, null, null, new HttpCallback() {
            @Override
            public void onFailure(String url, Map<String, String> params, Object tag, HttpResponse response) {
                got.put("every", response);
            }
        });
        client.requestAsync(base + "/nowhere", new HashMap<>(), null, null, new HttpCallback() {
            @Override
            public void onResponse(String url, Map<String, String> params, Object tag, HttpResponse response) {
                got.put("404 as response", response);
            }

            @Override
            public void onFailure(String url, Map<String, String> params, Object tag, HttpResponse response) {
                got.put("404", response);
            }
        });
        TestEnv.idleUntil(() -> got.size() >= 3);
        assertTrue(new String(got.get("response").getBody()).contains("\"country\":\"CN\""));
        assertTrue(got.get("every").isSuccess());
        assertFalse(got.get("404").isSuccess());
        assertTrue(new String(got.get("404").getBody()).contains("\"code\":-1"));
        assertEquals(3, got.size());
    }

    @Test
    public void refusedConnectionReachesTheFailureCallback() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        HttpResponse[] got = new HttpResponse[1];
        client.requestAsync("http://127.0.0.1:" + port + "/api", new HashMap<>(), null, null, new HttpCallback() {
            @Override
            public void onFailure(String url, Map<String, String> params, Object tag, HttpResponse response) {
                got[0] = response;
            }
        });
        TestEnv.idleUntil(() -> got[0] != null);
        assertFalse(got[0].isSuccess());
        assertNull(got[0].getBody());
    }

    @Test
    public void readTimeoutIsHonoured() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            long start = System.currentTimeMillis();
            HttpResponse response = client.requestWithOptions("http://127.0.0.1:" + silent.getLocalPort() + "/api",
                new HashMap<>(), null, 1000, 300, true, false);
            assertFalse(response.isSuccess());
            assertTrue(System.currentTimeMillis() - start < 3000);
        }
    }
}
