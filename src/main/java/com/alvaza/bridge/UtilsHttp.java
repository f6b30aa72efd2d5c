/*
 * Bridges HTTP POSTs to NetRequestKt and exposes the common request parameters and device basic
 * info as strings. A response without a body shows the network anomaly tips.
 */
package com.alvaza.bridge;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.HttpResponse;
import app.lib.utils.DeviceIdUtils;

import cm.logic.utils.ShumengHelper;

import com.alvaza.utils.UrlUtils;

import com.model.base.utils.NetRequestKt;

import java.util.Map;

public class UtilsHttp {
  public static String post(String path, Map<String, String> postData) {
    // Relative paths are expanded with UrlUtils.toFullUrl; absolute URLs pass through unchanged.
    if (!UrlUtils.isAbsoluteUrl(path)) {
      path = UrlUtils.toFullUrl(path);
    }

    // Returns only once the response is available; a null body shows the tips and returns null,
    // otherwise the bytes are decoded with the platform default charset.
    HttpResponse response = NetRequestKt.requestSync(path, postData, false);
    if (response.getBody() == null) {
      // 网络异常
      NetworkAnomalyManager.INSTANCE.showTips();
      return null;
    }

    return new String(response.getBody());
  }

  public static void postAsync(String path, Map<String, String> postData, final IHttpListener listener) {
    if (!UrlUtils.isAbsoluteUrl(path)) {
      path = UrlUtils.toFullUrl(path);
    }

    NetRequestKt.requestAsync(path, postData, false, false, response -> {
      if (response.getBody() == null) {
        // 网络异常
        NetworkAnomalyManager.INSTANCE.showTips();
      }

      // The listener is not called when the body is null, so a failed request gives the caller no
      // callback at all.
      if (listener != null && response.getBody() != null) {
        listener.onResult(new String(response.getBody()));
      }
      return null;
    });
  }

  public static String getShumengDataSync(String params) {
    return ShumengHelper.fetchData(params);
  }

  public static String getBasePara() {
    return NetRequestKt.buildCommonParams().toString();
  }

  public static String getBasic() {
    return DeviceIdUtils.getBasicInfo(ModuleRegistry.getContext()).toString();
  }
}
