package com.alvaza.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvaza.scene.lib.core.SceneCoreFactory;
import com.alvaza.scene.lib.core.in.ISceneProvider;
import com.alvaza.scene.lib.delegate.UtilsConfig;
import com.alvaza.scene.lib.delegate.UtilsMMkvDelegate;
import com.ziwhet.siw.backend.BackendStandIn;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lib.utils.MmkvStore;
import cm.logic.LogicFactory;
import cm.logic.config.RemoteConfig;
import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private static final String PLUGIN = "scene plug-in bytes";

    private ISceneProvider fetchConfigNaming(String md5) throws Exception {
        String base = TestEnv.backend();
        BackendStandIn.override("scene/plugin", PLUGIN);
        BackendStandIn.setAppConfig("p_url", base + "/scene/plugin");
        BackendStandIn.setAppConfig("p_md5", md5);
        assertTrue(LogicFactory.getInstance().createInstance(RemoteConfig.class).fetchConfig(5));
        TestEnv.idleUntil(() -> BackendStandIn.lastRequest("scene/plugin") != null);
        return SceneCoreFactory.create(ISceneProvider.class);
    }

    @After
    public void tearDown() throws Exception {
        BackendStandIn.stop();
        TestEnv.newLogicServices();
    }

    @Test
    public void configuredPluginIsAttachedOnlyWhenItsMd5Matches() throws Exception {
        ISceneProvider provider = fetchConfigNaming("00000000000000000000000000000000");
        Thread.sleep(300); // the download was served; its check runs on the task runner
        assertNull(provider.getSceneInitMgr());

        byte[] digest = MessageDigest.getInstance("MD5").digest(PLUGIN.getBytes(StandardCharsets.UTF_8));
        fetchConfigNaming(String.format("%032x", new BigInteger(1, digest)));
        TestEnv.idleUntil(() -> provider.getSceneInitMgr() != null);
        assertNotNull(provider.getSceneInitMgr());
    }

    @Test
    public void delegatesReadTheConfigAndMmkvTheAppWrote() throws Exception {
        MmkvStore.putString("scene_key", "from the app");
        assertEquals("from the app", UtilsMMkvDelegate.getString("scene_key"));
        List<String> loaded = new ArrayList<>();
        UtilsConfig.addListener(() -> loaded.add("loaded"));
        TestEnv.backend();
        RemoteConfig config = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        assertTrue(config.fetchConfig(5));
        TestEnv.idleUntil(() -> !loaded.isEmpty());
        assertEquals(1, loaded.size());
        assertEquals(config.getConfigJson().toString(), UtilsConfig.getConfig().toString());
    }
}
