/*
 * Base ad-event listener whose hooks all do nothing by default. Each hook receives an ad id and
 * the ad object, and subclasses override only the events they track.
 */
package com.alvaza.scene.lib.delegate;

public abstract class IAdCallback {

    public void onAdLoaded(String adId, Object ad) {

    }

    public void onAdFailed(String adId, Object ad) {

    }

    public void onAdImpression(String adId, Object ad) {

    }

    public void onAdClick(String adId, Object ad) {

    }

    public void onAdClose(String adId, Object ad) {

    }

    public void onAdReward(String adId, Object ad) {

    }

    public void onAdComplete(String adId, Object ad) {

    }
}
