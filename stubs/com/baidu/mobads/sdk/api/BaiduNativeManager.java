// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): plain local ads, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

import adstub.PlainAd;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> listener.onNoAd(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        List<NativeResponse> ads = PlainAd.one(new XAdNativeResponse());
        PlainAd.post(() -> listener.onNativeLoad(ads));
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        if (PlainAd.noId(adPlaceId)) {
            PlainAd.post(() -> listener.onNoAd(PlainAd.ERROR_NO_ID, PlainAd.MSG_NO_ID));
            return;
        }
        List<ExpressResponse> ads = PlainAd.one(new ExpressResponse(context));
        PlainAd.post(() -> listener.onNativeLoad(ads));
    }
}
