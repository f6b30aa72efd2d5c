/*
 * Exposes the RemoteConfig state from LogicFactory (whether it is loaded, its JSON as a string,
 * load notifications and refresh requests), plus the A/B test id and group from the CacheKey
 * module.
 */
package com.alvaza.bridge;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.CacheKey;
import cm.logic.LogicFactory;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;

import org.json.JSONObject;

public class UtilsUnityConfig {

  public static boolean isConfigLoaded() {
    return LogicFactory.getInstance().createInstance(RemoteConfig.class).isConfigLoaded();
  }

  public static String getConfig() {
    JSONObject config = LogicFactory.getInstance().createInstance(RemoteConfig.class).getConfigJson();
    // Returns an empty string when no config JSON exists; otherwise the nested config object when
    // present, else the whole object. Example: {config:{a:1},v:2} yields {a:1}; if config is not
    // an object, the lookup throws and the whole JSON is returned.
    if (config == null) {
      return "";
    }
    if (config.has("config")) {
      try {
        return config.getJSONObject("config").toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return config.toString();
  }

  public static void addConfigListener(IConfigListener l) {
    // Each call adds a new RemoteConfig listener, so registering the same IConfigListener twice
    // calls onLoaded twice; onLoaded fires after every request completion, success or not, and not
    // after a local load.
    LogicFactory.getInstance().createInstance(RemoteConfig.class).addListener(new ConfigListener() {
      public void onLoadConfigAsyncComplete(boolean result) {

      }

      @Override
      public void onRequestConfigAsyncComplete(boolean result, String desc) {
        l.onLoaded();
      }
    });
  }

  /**
   * Has no body; the level is ignored.
   */
  public static void sendLevelUpEvent(int level) {
  }

  /**
   * 获取AB测试ID
   *
   * @return ID
   */
  public static String getAbTestId() {
    return ModuleRegistry.getInstance().createInstance(CacheKey.class).getCacheKey();
  }

  /**
   * 获取AB测试组
   *
   * @return 组
   */
  public static int getAbTestIndex() {
    return ModuleRegistry.getInstance().createInstance(CacheKey.class).getIndex();
  }

  /**
   * 异步请求配置
   */
  public static void requestConfigAsync(boolean firstCheckVersion) {
    // setAutoUpdate issues the config request; unforced, it is skipped within config_time.
    LogicFactory.getInstance().createInstance(RemoteConfig.class).setAutoUpdate(firstCheckVersion);
  }
}
