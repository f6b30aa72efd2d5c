/*
 * Decides when a load round for an ad key has finished and tells listeners whether it succeeded.
 * Each handler lowers its plan's pending-load count only once. The first successful load stores an
 * AdEntry for its point in the manager, and the handler whose callback leaves the key no longer
 * loading sends the loaded or failed notice. Listeners also get a copy of the event for every
 * other registered config that shares the same plan key.
 */
package cm.mediation.china.core.mediation.impl;

import android.os.Bundle;
import android.text.TextUtils;

import app.lib.utils.MmkvStore;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.AdListener;
import cm.mediation.china.core.mediation.in.IMediationConfig;

public class LoadResultHandler extends BaseAdHandler {
  public LoadResultHandler(MediationManager listenerManager, IMediationConfig config, UnModifyConfigPoint configPoint, AdItem item, int ppx, int ppy, Object extra) {
    super(listenerManager, config, configPoint, item, ppx, ppy, extra);
  }

  private void notifyLoadResult() {
    // The outcome comes from the manager, so a failure at this point still reports loaded if
    // another point of the same key loaded.
    if (listenerManager.isLoaded(adInfo.getAdKey())) {
      notifyLoadState("loaded");
    } else {
      notifyLoadState("failed");
    }
  }
  
  private void notifyLoadState(String state) {
    listenerManager.postNotifyListener(l -> notifyListeners(state, l));
  }

  @Override
  public void onFailed(int errorCode, String message) {
    Bundle bundle = new Bundle();
    bundle.putInt("code", errorCode);
    bundle.putString("msg", message);
    trackEvent("failed", bundle);
    // The failure is always reported, but a handler that has already handled a result leaves the
    // load count alone.
    if (handled) {
      return;
    }
    handled = true;
    // Checked before and after lowering the count: if the key was not loading, nothing is sent,
    // and if other loads are still pending, the last one to finish will notify.
    if (!isKeyLoading()) {
      return;
    }
    reportLoadDone();
    if (isKeyLoading()) {
      return;
    }
    notifyLoadResult();
  }

  @Override
  public void onLoaded(Object data) {
    trackEvent("loaded", null);
    if (!handled && data != null) {
      handled = true;
      AdEntry entry = new AdEntry(adInfo.adItem, data, adInfo.getAdKey(), requestId, maskRate, this);
      entry.loadTime = System.currentTimeMillis();
      listenerManager.pointEntries.put(adInfo.configPoint, entry);
      if (!isKeyLoading()) {
        return;
      }
      reportLoadDone();
      if (isKeyLoading()) {
        return;
      }
    }
    // Reached when this load finished the key, when data is null, or when a result was already
    // handled; loaded is posted in each of these cases.
    MmkvStore.putString(adInfo.getAdKey() + "_last_loaded", adInfo.adItem.getAdId());
    notifyLoadState("loaded");
  }
  
  private void notifyListeners(String state, AdListener listener) {
    if ("loaded".equals(state)) {
      listener.onAdLoaded(adInfo);
    } else {
      listener.onAdFailed(adInfo);
    }
    for (String configKey : listenerManager.configs.keySet()) {
      IMediationConfig configOther = listenerManager.configs.get(configKey);
      if (configOther == null) {
        continue;
      }
      // The identity check skips the config that already received the first notice above.
      if (adInfo.getConfig() == configOther) {
        continue;
      }
      if (TextUtils.equals(adInfo.getConfig().getPlanKey(), configOther.getPlanKey())) {
        // key不同但是配置相同的
        AdInfoImpl adInfo2 = new AdInfoImpl(
          configOther,
          adInfo.configPoint, adInfo.adItem
          , adInfo.getPointX(), adInfo.getPointY(),
          adInfo.extra, adInfo.requestId
        );
        if ("loaded".equals(state)) {
          listener.onAdLoaded(adInfo2);
        } else {
          listener.onAdFailed(adInfo2);
        }
      }
    }
  }
}
