package com.ziwhet.siw.backend;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class BackendStandInTest {
    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** Login answers the token of the device id in "data"; the joke list answers the page asked for. */
    @Test
    public void answersLoginAndPagedList() throws Exception {
        String base = BackendStandIn.start();
        JSONObject login = post(base + "/api/v1/idiom_group/login/com.ziwhet.siw", "{\"device_id\":\"dev-1\"}");
        assertEquals(1, login.getInt("code"));
        String token = login.getJSONObject("data").getString("access_token");
        assertEquals(token, post(base + "/api/v1/idiom_group/login/com.ziwhet.siw", "{\"device_id\":\"dev-1\"}")
            .getJSONObject("data").getString("access_token"));

        JSONArray page = post(base + "/api/v1/idiom_group/joke/list/com.ziwhet.siw",
            "{\"access_token\":\"" + token + "\",\"page\":3,\"pagesize\":5}").getJSONArray("data");
        assertEquals(2, page.length());
        assertEquals(11, page.getJSONObject(0).getInt("id"));
    }

    private static JSONObject post(String url, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
    }
}
