/*
 * Receives the SDK callbacks for one ad request at a single plan point and turns each into an
 * analytics report and, where needed, a listener notification. Each handler owns one AdInfoImpl
 * that the callbacks fill in (request id, ecpm, network rit id and platform, transaction and error
 * details) before it goes to listeners through the manager's postNotifyListener. onRequest must
 * come first, because it creates the request id that every later report carries. The handled and
 * reported flags let subclasses act on a load outcome only once, and reportLoadDone lowers the
 * manager's per-plan load count.
 */
package cm.mediation.china.core.mediation.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import app.lib.utils.TextCodec;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.AdListener;
import cm.mediation.china.core.mediation.in.IMediationConfig;
import cm.mediation.china.platform.AdViewUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseAdHandler implements AdCallback {
  public AdInfoImpl adInfo;
  protected final boolean maskRate;
  protected final long maskTime;
  protected String requestId;
  protected boolean reported = false;
  protected final MediationManager listenerManager;
  /**
   * Set by subclasses once a load result has been acted on, so that later callbacks only report.
   */
  protected boolean handled = false;
  protected Handler handler = new Handler(Looper.getMainLooper());

  public BaseAdHandler(MediationManager listenerManager, IMediationConfig config, UnModifyConfigPoint configPoint, AdItem item, int ppx, int ppy, Object extra) {
    // requestId is still null at this point; onRequest writes the real id into adInfo later.
    this.adInfo = new AdInfoImpl(config, configPoint, item, ppx, ppy, extra, requestId);
    this.listenerManager = listenerManager;
    this.maskRate = item.isMaskedByRate();
    this.maskTime = item.getMaskTime();
  }

  @Override
  public void onFailed(int errorCode, String message) {
  }

  private void notifyImpression(AdListener l) {
    l.onAdImpression(adInfo);
  }

  @Override
  public void onRequest() {
    this.requestId = createRequestId();
    adInfo.requestId = requestId;
    trackEvent("request", null);
  }

  @Override
  public void onLoaded(Object data) {
  }

  @Override
  public void onEcpmInfo(GMAdEcpmInfo gmAdEcpmInfo) {
    if (gmAdEcpmInfo != null) {
      // Overwrites any values that onEcpm or onNetworkInfo set, so whichever callback arrives last
      // wins.
      adInfo.ecpm = gmAdEcpmInfo.getPreEcpm();
      adInfo.ritId = gmAdEcpmInfo.getAdNetworkRitId();
      adInfo.networkPlatform = gmAdEcpmInfo.getAdNetworkPlatformName();
    }
  }

  public void reportLoadDone() {
    if (!reported) {
      // The plan's in-flight count drops by one only once per handler, however many callbacks arrive.
      listenerManager.addLoadCount(adInfo.configPoint.getPlan(), -1);
      reported = true;
    }
  }

  /**
   * True while the manager has a load pending for this config's ad key; subclasses check it before
   * and after reportLoadDone.
   */
  protected boolean isKeyLoading() {
    IMediationConfig config = adInfo.config;
    String configKey = config.getAdKey();
    return listenerManager.isLoading(configKey);
  }

  @Override
  public void onImpression() {
    IMediationConfig config = adInfo.config;
    if (config != null) {
      // For a MediationConfig, this stores the impression time that canShowAd later counts against
      // its caps.
      config.recordImpression();
    }
    adInfo.adItem.reset();
    trackEvent("impression", null);
    // A rate-masked impression is reported separately. Time masking is reported only when rate
    // masking is off and the mask time is positive.
    if (maskRate) {
      trackEvent("mask_rate_impression", null);
    } else if (maskTime > 0) {
      trackEvent("mask_time_impression", null);
    }
    listenerManager.postNotifyListener(this::notifyImpression);
  }
  
  @Override
  public void onClicked() {
    trackEvent("clicked", null);
    listenerManager.postNotifyListener(this::notifyClicked);
  }

  @Override
  public void onClosed() {
    trackEvent("close", null);
    listenerManager.postNotifyListener(this::notifyClosed);
  }

  private void notifyReward(AdListener l) {
    l.onAdReward(adInfo);
  }

  protected String createRequestId() {
    // Combines the device id, the current time and this object's string form, so handlers created
    // in the same millisecond still get different inputs to the digest.
    return TextCodec.digest(DeviceIdUtils.getDeviceId(cm.mediation.china.MediationManager.getAppContext()) + System.currentTimeMillis() + this);
  }

  private void notifyClosed(AdListener l) {
    l.onAdClosed(adInfo);
  }

  private void notifyRewardFail(AdListener l) {
    l.onAdRewardFail(adInfo);
  }

  @Override
  public void onNetworkInfo(String ritId, String platform) {
    adInfo.ritId = ritId;
    adInfo.networkPlatform = platform;
  }

  @Override
  public void onEcpm(String ecpm) {
    adInfo.ecpm = ecpm;
  }

  @Override
  public void onComplete() {
    trackEvent("complete", null);
    listenerManager.postNotifyListener(this::notifyComplete);
  }

  private void notifyClicked(AdListener l) {
    l.onAdClicked(adInfo);
  }

  @Override
  public void onReward(boolean success, String transactionId, int errorCode, String errorMessage) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("reward", success);
    bundle.putString("trans_id", transactionId);
    // Error fields are added to the report only for a failed reward.
    if (!success) {
      bundle.putInt("error_code", errorCode);
      bundle.putString("error_msg", errorMessage);
    }
    trackEvent("reward", bundle);
    // The transaction id is kept for both outcomes; listeners read it through getTitle.
    adInfo.transId = transactionId;
    if (success) {
      listenerManager.postNotifyListener(this::notifyReward);
    } else {
      adInfo.errorCode = errorCode;
      adInfo.errorMsg = errorMessage;
      listenerManager.postNotifyListener(this::notifyRewardFail);
    }
  }

  private void notifyComplete(AdListener l) {
    l.onAdComplete(adInfo);
  }

  protected void trackEvent(String action, Bundle params) {
    Map<String, String> data = new LinkedHashMap<>();
    data.put("key", adInfo.getAdKey());
    data.put("action", action);
    // The point is written as "(x,y)", for example "(2,0)" for column 2 of row 0.
    data.put("point", "(" + adInfo.configPoint.getX() + "," + adInfo.configPoint.getY() + ")");
    data.put("ad_id", adInfo.getPlanId());
    data.put("type", adInfo.getSlotId());
    data.put("request_id", requestId);
    JSONObject json = AdViewUtils.mapToJson(data);
    JsonUtils.put(json,"plan_key", adInfo.config.getPlanKey());
    if (params != null) {
      for (String key : params.keySet()) {
        // Bundle values are turned into strings, so the reward flag is sent as "true" or "false".
        JsonUtils.put(json,key, "" + params.get(key));
      }
    }
    // The ecpm and network platform are added only once a callback has filled them in.
    if (!TextUtils.isEmpty(adInfo.getSource())) {
      JsonUtils.put(json,"ad_ecpm", adInfo.getSource());
    }
    if (!TextUtils.isEmpty(adInfo.getImageUrl())) {
      JsonUtils.put(json,"network_platform", adInfo.getImageUrl());
    }
    AdViewUtils.report(adInfo.adItem.getPlatform(), json);
    EventLogger.flush();
  }

}
