package com.alvaza.scene.plugin;

// Stand-in for the downloaded scene plug-in (outside code that can't be had): what a verified download yields here.

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvaza.scene.lib.core.in.ISceneCallback;
import com.alvaza.scene.lib.core.in.ISceneInitMgr;

public class ScenePlugin implements ISceneInitMgr {
    @Override
    public void init(Context context, ISceneCallback sceneCallback) {
    }

    @Override
    public Fragment getFragment(Intent intent) {
        return null;
    }

    @Override
    public void setSceneCallback(ISceneCallback sceneCallback) {
    }

    @Override
    public void setTime(String isRKQ, long time) {
    }

    @Override
    public void updateData(String key, int index) {
    }

    @Override
    public void showAlert(String isRKQ) {
    }

    @Override
    public void startFastCharge() {
    }
}
