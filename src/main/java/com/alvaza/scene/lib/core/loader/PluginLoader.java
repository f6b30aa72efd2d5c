package com.alvaza.scene.lib.core.loader;

import android.content.Context;
import android.text.TextUtils;

import com.alvaza.scene.lib.core.in.ISceneInitMgr;
import com.alvaza.scene.lib.core.in.ISceneProvider;
import com.alvaza.scene.lib.plugin.FileDownloader;
import com.alvaza.scene.lib.plugin.FileHasher;
import com.alvaza.scene.plugin.ScenePlugin;

import java.io.File;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.Task;
import cm.lib.core.contract.TaskRunner;
import cm.logic.LogicFactory;
import cm.logic.config.RemoteConfig;

/**
 * The scene plug-in's provider, attached by the remote config each time it is applied: fetches the
 * plug-in the config names (p_url), checks it against p_md5 / p_e_md5 and hands out its init
 * manager once the check passes.
 */
public class PluginLoader implements ISceneProvider {
    private volatile ISceneInitMgr sceneInitMgr;

    @Override
    public void attach(Context context) {
        RemoteConfig config = LogicFactory.getInstance().createInstance(RemoteConfig.class);
        // RemoteConfig names these accessors after other things: p_url, p_md5 and p_e_md5.
        final String url = config.getUserId();
        final String md5 = config.getAppKey();
        final String encryptedMd5 = config.getChannel();
        if (TextUtils.isEmpty(url) || (TextUtils.isEmpty(md5) && TextUtils.isEmpty(encryptedMd5))) {
            return;
        }
        final File file = new File(context.getFilesDir(), "scene/plugin.apk");
        ModuleRegistry.getInstance().createInstance(TaskRunner.class).schedule(new Task() {
            @Override
            public void execute() {
                if (!FileDownloader.download(url, file.getAbsolutePath())) {
                    return;
                }
                String hash = FileHasher.computeMd5(file);
                if (hash != null && (hash.equalsIgnoreCase(md5) || hash.equalsIgnoreCase(encryptedMd5))) {
                    sceneInitMgr = new ScenePlugin();
                } else {
                    file.delete();
                }
            }
        });
    }

    @Override
    public ISceneInitMgr getSceneInitMgr() {
        return sceneInitMgr;
    }
}
