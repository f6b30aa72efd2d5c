package com.alvaza.scene.lib.core.loader;

import android.content.Context;

import com.alvaza.scene.lib.core.in.ISceneInitMgr;
import com.alvaza.scene.lib.core.in.ISceneProvider;

/**
 * The scene plug-in's provider, attached by the remote config each time it is applied. Fetching
 * the plug-in the config names (p_url, p_md5) is not written yet: until then no plug-in is
 * attached and getSceneInitMgr has none to hand out.
 */
public class PluginLoader implements ISceneProvider {
    private ISceneInitMgr sceneInitMgr;

    @Override
    public void attach(Context context) {
    }

    @Override
    public ISceneInitMgr getSceneInitMgr() {
        return sceneInitMgr;
    }
}
