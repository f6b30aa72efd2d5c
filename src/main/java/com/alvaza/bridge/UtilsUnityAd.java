/*
 * Wraps the mediation AdController for callers: loading, showing, hiding and releasing ads by
 * adKey, and fanning mediation events out to registered IAdCallback objects. Each operation
 * fetches the controller through getMediationMgr and runs inside a post to the main-thread
 * handler, so calls return before the work happens. A static listener attached when the class
 * loads turns AdInfo events into IAdCallback calls. Load and show methods first check
 * UtilsAccount.isAccountLimit and do nothing while it is set; release and hide do not check it.
 */
package com.alvaza.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cm.lib.ModuleRegistry;
import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.mediation.impl.AbstractAdListener;
import cm.mediation.china.core.mediation.in.AdInfo;
import cm.mediation.china.core.mediation.in.AdController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UtilsUnityAd {
  /**
   * Copy-on-write so the static listener can iterate while callbacks are added or removed from
   * other threads.
   */
  static List<IAdCallback> mIAdCallbackList = new CopyOnWriteArrayList<>();

  /**
   * Asks MediationManager for the controller on every call instead of keeping a reference.
   */
  public static AdController getMediationMgr() {
    return MediationManager.getInstance().createInstance(AdController.class);
  }

  static {
    // Runs once on class initialisation and is not removed, so each event reaches whatever
    // callbacks are in the list when it fires.
    getMediationMgr().addListener(new AbstractAdListener() {
      private void notify(Action<IAdCallback> action) {
        if (mIAdCallbackList != null) {
          for (IAdCallback callback : mIAdCallbackList) {
            action.action(callback);
          }
        }
      }

      @Override
      public void onAdFailed(AdInfo ad) {
        notify(callback -> {
          // The AdInfo status becomes errCode, and errMsg is always empty.
          callback.onAdFailed(ad.getAdKey(), ad.getSlotId(), ad.getStatus(), "");
        });
      }

      @Override
      public void onAdLoaded(AdInfo ad) {
        notify(callback -> {
          callback.onAdLoaded(ad.getAdKey(), ad.getSlotId(), ad.getPlanId(), ad.getSource());
        });
      }

      @Override
      public void onAdImpression(AdInfo ad) {
        notify(callback -> {
          callback.onAdImpression(ad.getAdKey(), ad.getSlotId(), ad.getPlanId(), ad.getSource());
        });
      }

      @Override
      public void onAdClicked(AdInfo ad) {
        notify(callback -> {
          callback.onAdClick(ad.getAdKey(), ad.getSlotId(), ad.getPlanId(), ad.getSource());
        });
      }

      @Override
      public void onAdReward(AdInfo ad) {
        notify(callback -> {
          // The AdInfo title is passed as the reward type and its description as adTag.
          callback.onAdReward(ad.getAdKey(), ad.getSlotId(), ad.getPlanId(), ad.getSource(), ad.getTitle(), ad.getDescription());
        });
      }

      @Override
      public void onAdClosed(AdInfo ad) {
        notify(callback -> {
          callback.onAdClose(ad.getAdKey(), ad.getSlotId(), ad.getPlanId(), ad.getSource());
        });
      }

      @Override
      public void onReady() {
        // Every SDK init has finished; onReady names no source, so the source is empty.
        notify(callback -> callback.onInitAsyncComplete(""));
      }
    });
  }

  /**
   * Declared after the static block but used only inside methods, so it is set before any post
   * runs.
   */
  static Handler mHandler = new Handler(Looper.getMainLooper());

  public static void addListener(IAdCallback iAdCallback) {
    // Null and duplicate callbacks are ignored.
    if (!mIAdCallbackList.contains(iAdCallback) && iAdCallback != null) {
      mIAdCallbackList.add(iAdCallback);
    }
  }

  public static void removeListener(IAdCallback iAdCallback) {
    mIAdCallbackList.remove(iAdCallback);
  }

  public static void removeAllListener() {
    mIAdCallbackList.clear();
  }

  /**
   * Reports false while the account is limited, even if the controller has an ad ready.
   */
  public static boolean isLoaded(String adKey) {
    if (UtilsAccount.isAccountLimit()) {
      return false;
    }
    return getMediationMgr().isLoaded(adKey);
  }

  public static boolean isLoading(String adKey) {
    return getMediationMgr().isLoading(adKey);
  }

  /**
   * true means the load was queued, not that an ad loaded; the outcome arrives through onAdLoaded
   * or onAdFailed. A limited account returns false without queueing.
   */
  public static boolean requestAd(String adKey, String reason) {
    if (UtilsAccount.isAccountLimit()) {
      return false;
    }

    mHandler.post(() -> {
      getMediationMgr().loadAd(adKey, reason);
    });
    return true;
  }

  /**
   * Pixel width remembered per adKey by the sized requestAd and applied to the frame by both show
   * methods; it is a plain HashMap read and written only inside main-thread posts. Example:
   * requestAd(k, r, 900) then showViewAd makes the frame 900 px wide, while a key never requested
   * with a width gets MATCH_PARENT.
   */
  private static Map<String, Integer> widthMap = new HashMap<>();
  public static boolean requestAd(String adKey, String reason, int width/*px*/) {
    if (UtilsAccount.isAccountLimit()) {
      return false;
    }

    mHandler.post(() -> {
      widthMap.put(adKey, width);
      // The controller receives the width converted to dp and a height of 0.
      getMediationMgr().loadWithSize(adKey, reason, ScreenUtils.pxToDp(ModuleRegistry.getContext(), width), 0);
    });
    return true;
  }

  public static void releaseAd(String adKey) {
    mHandler.post(() -> {
      getMediationMgr().release(adKey);
    });
  }

  public static void releaseAllAd() {
    mHandler.post(() -> {
      getMediationMgr().releaseAll();
    });
  }

  /**
   * Fixed view id that marks the ad frame, so repeated shows on one container reuse a single
   * frame, and the top and bottom variants share it.
   */
  private static int fl_ad = 1001;
  public static void showViewAd(ViewGroup container, String adKey, int top) {
    if (UtilsAccount.isAccountLimit()) {
      return;
    }

    mHandler.post(() -> {
      FrameLayout view = container.findViewById(fl_ad);
      // The first show on a container creates the frame with a white background, full width and
      // wrapped height.
      if (view == null) {
        view = new FrameLayout(container.getContext());
        view.setId(fl_ad);
        view.setBackgroundColor(Color.WHITE);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) view.getLayoutParams();
      // Gravity is replaced on each show because a reused frame may still hold the bottom
      // variant's settings; a bottom margin set earlier is left as it was.
      adParams.topMargin = top;
      adParams.gravity = Gravity.CENTER_HORIZONTAL;
      adParams.width = widthMap.containsKey(adKey) ? widthMap.get(adKey) : ViewGroup.LayoutParams.MATCH_PARENT;
      view.setLayoutParams(adParams);
      view.setVisibility(View.VISIBLE);
      getMediationMgr().showInContainer(adKey, view);
    });
  }

  public static void showBottomViewAd(ViewGroup container, String adKey, int bottom) {
    if (UtilsAccount.isAccountLimit()) {
      return;
    }

    mHandler.post(() -> {
      FrameLayout view = container.findViewById(fl_ad);
      if (view == null) {
        view = new FrameLayout(container.getContext());
        view.setId(fl_ad);
        view.setBackgroundColor(Color.WHITE);
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT));
      }

      FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) view.getLayoutParams();
      adParams.bottomMargin = bottom;
      // Anchors the frame to the container's bottom, centred horizontally, with the given bottom
      // margin.
      adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
      adParams.width = widthMap.containsKey(adKey) ? widthMap.get(adKey) : ViewGroup.LayoutParams.MATCH_PARENT;
      view.setLayoutParams(adParams);
      view.setVisibility(View.VISIBLE);
      getMediationMgr().showInContainer(adKey, view);
    });
  }

  public static void hideViewAd(ViewGroup container, String adKey) {
    // Empties and hides the frame but keeps it in the container, so a later show reuses it; the ad
    // is released even when no frame is found.
    mHandler.post(() -> {
      FrameLayout view = container.findViewById(fl_ad);
      if (view != null) {
        view.removeAllViews();
        view.setVisibility(View.GONE);
      }

      getMediationMgr().release(adKey);
    });
  }
  /**
   * Queues a full-page show of adKey with pageAdKey on the main thread; returns false without
   * queueing for a limited account, otherwise true whether or not an ad is ready.
   */
  public static boolean showPageAd(Activity context, String adKey, String pageAdKey) {
    if (UtilsAccount.isAccountLimit()) {
      return false;
    }

    mHandler.post(() -> {
      getMediationMgr().show(context, adKey, pageAdKey);
    });

    return true;
  }

  /**
   * Single-method callback used by the listener's notify to apply one IAdCallback call to each
   * registered callback.
   */
  public interface Action<T> {
    void action(T t);
  }

  /**
   * Has no body, so calls do nothing.
   */
  public static void callUnity(String name, String adKey, String data) {
  }
}
