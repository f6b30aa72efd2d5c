/*
 * Handles the outcome of one ad load and drives fallback across a plan's grid of points. onLoaded
 * stores the ad as an AdEntry in listenerManager.pointEntries. onFailed moves the plan's shared
 * MutableAdPoint and asks listenerManager to load again. Both paths end in notifyEvent, which
 * posts the result to every AdListener. The inherited handled flag lets only the first outcome
 * store an entry or start fallback.
 */
package cm.mediation.china.core.mediation.impl;

import android.os.Bundle;
import android.text.TextUtils;

import app.lib.utils.MmkvStore;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.AdListener;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.IMediationConfig;

public class MediationLoader extends BaseAdHandler {

    public MediationLoader(MediationManager listenerManager, IMediationConfig adConfig, UnModifyConfigPoint config, AdItem adItem, int pointX, int pointY, Object extra) {
        super(listenerManager, adConfig, config, adItem, pointX, pointY, extra);
    }

    /**
     * Posts the result to each listener through listenerManager; only "loaded" maps to onAdLoaded,
     * and any other string maps to onAdFailed.
     */
    private void notifyEvent(String event) {
        listenerManager.postNotifyListener((o) -> dispatchResult(event, o));
    }

    @Override
    public void onFailed(int code, String msg) {
        // Error details go to listeners and tracking before the handled check, so every failure
        // callback is reported even after fallback has already run.
        listenerManager.postNotifyListener((o) -> dispatchFailure(code, msg, o));
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        trackEvent("failed", bundle);
        reportLoadDone();
        if (handled) return;
        handled = true;
        if (isKeyLoading()) return;
        IAdPlan plan = adInfo.configPoint.getPlan();
        MutableAdPoint mutableAdPoint = listenerManager.planPoints.get(plan);
        // With no tracked point for this plan there is nothing to fall back to.
        if (mutableAdPoint == null) return;
        // Fallback tries the current row, then the next row's preferred point, then restarts the
        // plan at column 0 of that row. For a point at y 2, tryLoadRow(config, 2) is tried first,
        // then tryPreferredRow(config, 3), then the point becomes (0, 3) and loadPlan runs.
        // Listeners hear "failed" only when loadPlan returns false.
        if (listenerManager.tryLoadRow(adInfo.getConfig(), mutableAdPoint.getY())) {
            notifyEvent("loaded");
            return;
        }
        int y = mutableAdPoint.getY() + 1;
        if (listenerManager.tryPreferredRow(adInfo.getConfig(), y)) {
            notifyEvent("loaded");
            return;
        }
        mutableAdPoint.set(0, y);
        if (!listenerManager.loadPlan(adInfo.getConfig(), plan, adInfo.pointX, adInfo.pointY, adInfo.extra)) {
            notifyEvent("failed");
        }
    }

    @Override
    public void onLoaded(Object obj) {
        trackEvent("loaded", (Bundle) null);
        // A null ad, or an outcome that was already handled, skips storing the entry but still
        // records the id and notifies "loaded" below.
        if (!handled && obj != null) {
            handled = true;
            AdEntry adEntry = new AdEntry(adInfo.adItem, obj, adInfo.getAdKey(), requestId, maskRate, this);
            adEntry.loadTime = System.currentTimeMillis();
            // This replaces any earlier entry at the same point; UnModifyConfigPoint equality
            // decides which keys count as the same.
            listenerManager.pointEntries.put(adInfo.configPoint, adEntry);
            reportLoadDone();
            if (isKeyLoading()) return;
        }
        // Records the ad id that loaded last, under the key "<adKey>_last_loaded", as resolveStartPoint reads it.
        MmkvStore.putString(adInfo.getAdKey() + "_last_loaded", adInfo.adItem.getAdId());
        notifyEvent("loaded");
    }

    public void scheduleLoadTimeout() {
        // Reports the load as done after 10 seconds, whether or not onLoaded or onFailed has
        // arrived.
        handler.postDelayed(this::reportLoadDone, 10000L);
    }

    private void dispatchResult(String result, AdListener listener) {
        if ("loaded".equals(result)) {
            listener.onAdLoaded(adInfo);
        } else {
            listener.onAdFailed(adInfo);
        }

        // Also notify configs that share the same plan key
        for (String key : listenerManager.configs.keySet()) {
            IMediationConfig config = listenerManager.configs.get(key);
            if (config == null || adInfo.config == config || !TextUtils.equals(adInfo.config.getPlanKey(), config.getPlanKey()))
                continue;

            AdInfoImpl newAdInfo = new AdInfoImpl(config, adInfo.configPoint, adInfo.adItem, adInfo.getPointX(), adInfo.getPointY(), adInfo.extra, adInfo.requestId);
            if ("loaded".equals(result)) {
                listener.onAdLoaded(newAdInfo);
            } else {
                listener.onAdFailed(newAdInfo);
            }
        }
    }

    private void dispatchFailure(int code, String msg, AdListener listener) {
        listener.onAdError(adInfo, code, msg);
    }


}
