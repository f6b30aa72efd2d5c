/*
 * Forwards splash events to the callback of SplashLoadListener, turning clicks and closes into at
 * most one onClosed. A click reports onClicked and schedules the close one second later on the
 * adapter's main handler, replacing any earlier pending close. An SDK close cancels that pending
 * close and runs it at once. closeNotified keeps the second path silent: a click at 0 ms and a
 * close at 400 ms give one onClosed at 400 ms.
 */
package cm.mediation.china.core.gdt;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import cm.mediation.china.core.ad.callback.AdCallback;

class SplashLoadInteractionListener implements CSJSplashAd.SplashAdListener {
    final SplashLoadListener loadListener;

    final Runnable delayedCloseTask;

    private boolean closeNotified;

    SplashLoadInteractionListener(SplashLoadListener listener) {
        this.loadListener = listener;
        AdCallback callback = listener.callback;
        // The callback is captured once here, so the task never re-reads loadListener.
        delayedCloseTask = () -> {
            if (closeNotified) return;
            closeNotified = true;
            notifyCallbackClose(callback);
        };
    }

    private static void notifyCallbackClose(AdCallback callback) {
        if (callback != null) callback.onClosed();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        if (loadListener.callback != null) loadListener.callback.onClicked();
        // Removing first makes repeated clicks restart the one-second wait instead of stacking
        // posts.
        loadListener.adapter.mainHandler.removeCallbacks(delayedCloseTask);
        loadListener.adapter.mainHandler.postDelayed(delayedCloseTask, 1000L);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closetype) {
        // The pending delayed close, if any, is dropped; the close itself goes through the same
        // once-only task, so the callback hears onClosed once.
        loadListener.adapter.mainHandler.removeCallbacks(delayedCloseTask);
        delayedCloseTask.run();
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        if (loadListener.callback != null) loadListener.callback.onImpression();
    }
}
