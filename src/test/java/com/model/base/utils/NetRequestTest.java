package com.model.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lib.utils.MmkvStore;
import com.google.gson.Gson;
import com.model.base.bean.BaseBean;
import org.robolectric.shadows.ShadowToast;
import cm.lib.core.contract.HttpResponse;
import com.ziwhet.siw.backend.BackendStandIn;
import kotlin.Unit;
import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private String base;

    @Before
    public void setUp() {
        TestEnv.app();
        base = TestEnv.backend();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** requestEncrypted sends the common params inside the one "data" field; the callback gets the envelope. */
    @Test
    public void requestEncryptedReachesTheServerWithTheCommonParams() throws Exception {
        MmkvStore.putString("token", "token-1");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 2);
        params.put("page_size", 5);
        HttpResponse[] got = new HttpResponse[1];
        NetRequestKt.requestEncrypted(base + "/api/v1/idiom_group/lexicon/list/com.ziwhet.siw", params, false, r -> {
            got[0] = r;
            return Unit.INSTANCE;
        });
        TestEnv.idleUntil(() -> got[0] != null);

        JSONObject sent = BackendStandIn.lastRequest("lexicon/list");
        assertTrue(new JSONObject(sent.getString("data")).has("request_id"));
        assertEquals("token-1", sent.getString("access_token"));
        assertFalse(sent.getString("device_id").isEmpty());
        assertEquals(1, NetRequestKt.parseCode(got[0]));
        JSONObject body = new JSONObject(ApiUtils.bufferToString(got[0]));
        assertEquals(6, body.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("id"));
    }

    /** An error code from the server takes the caller's error path: its message is shown, the success block not run. */
    @Test
    public void errorCodeReachesTheErrorPath() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", 99);
        boolean[] ran = new boolean[2];
        NetRequestKt.requestEncrypted(base + "/api/v1/idiom_group/lexicon/detail/com.ziwhet.siw", params, false, r -> {
            BaseBean<?> bean = new Gson().fromJson(ApiUtils.bufferToString(r), new BaseBeanTypeOne().getType());
            ApiUtils.handleResult(bean, "failed", () -> {
                ran[1] = true;
                return Unit.INSTANCE;
            });
            ran[0] = true;
            return Unit.INSTANCE;
        });
        TestEnv.idleUntil(() -> ran[0] && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ran[1]);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
