package app.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.CacheKey;
import cm.lib.core.im.CacheRecord;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void jsonRoundTripsThroughFileAndTypedReads() throws Exception {
        Application app = TestEnv.app();
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "n", 7);
        JsonUtils.put(json, "rate", "0.5");
        JsonUtils.put(json, "tabs", JsonUtils.putAll(new JSONArray(), Arrays.asList(1, 2)));
        assertTrue(JsonUtils.saveJson(app, "t.dat", json));
        JSONObject read = JsonUtils.readJson(app, "t.dat");
        assertEquals(7L, (long) JsonUtils.getValue(read, "n", 0L));
        assertEquals(0.5f, JsonUtils.optFloat(read, "rate", 0f), 0f);
        assertEquals("x", JsonUtils.optString(read, "missing", "x"));
        List<String> tabs = new ArrayList<>();
        JsonUtils.readList(read, "tabs", tabs, String.class, null, null);
        assertEquals(Arrays.asList("1", "2"), tabs);
    }

    @Test
    public void replaceKeysFillsTheRegisteredInstance() throws Exception {
        TestEnv.app();
        JsonUtils.replaceKeys(new JSONObject("{\"key\":\"ab_7\",\"index\":2,\"app_version\":3}"),
                CacheKey.class, CacheRecord.class);
        CacheKey key = ModuleRegistry.getInstance().createInstance(CacheKey.class);
        assertEquals("ab_7", key.getCacheKey());
        assertEquals(2, key.getIndex());
    }

    @Test
    public void eventLoggerKeepsEventsUntilFlush() {
        EventLogger.flush();
        EventLogger.log("unity", "show", JsonUtils.put(new JSONObject(), "a", 1));
        EventLogger.logEvent("push", "init", null);
        assertEquals(Arrays.asList("unity/show {\"a\":1}", "push/init {}"), EventLogger.getPending());
        EventLogger.flush();
        assertTrue(EventLogger.getPending().isEmpty());
    }

    @Test
    public void mmkvValuesSurviveANewInstance() {
        TestEnv.app();
        MmkvStore.putString2("token", "t1");
        MmkvStore.putDouble("ratio", 1.25);
        MMKV fresh = MMKV.defaultMMKV();
        assertEquals("t1", fresh.getString("token", null));
        assertEquals(1.25, fresh.decodeDouble("ratio"), 0);
    }
}
