/*
 * Base scene-alert callback whose hooks do nothing by default. By default it supports every scene
 * and returns false from beforeShowAlert.
 */
package com.alvaza.scene.lib.core.in;

public abstract class ISceneCallback {

    public void preLoadAd() {

    }

    public boolean isSupportScene(String scene) {
        return true;
    }

    public boolean beforeShowAlert(String scene, String configId, int alertType) {
        return false;
    }

    public void onAlertShow(String scene) {

    }

    public void onAlertClick(String scene) {

    }

    public void onAlertClose(String scene) {

    }

}
