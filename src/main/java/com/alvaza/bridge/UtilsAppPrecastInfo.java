/*
 * Read-only accessors for settings held as static fields on AppConfig: server URL, application id,
 * key values, flavor values, policy and help URLs and the test mode flag. Every getter except
 * getApplicationId returns its field unchanged, including a null value.
 */
package com.alvaza.bridge;

import android.text.TextUtils;

import cm.lib.ModuleRegistry;
import com.alvaza.config.AppConfig;

public class UtilsAppPrecastInfo {

  /**
   * 获取appConfig配置的服务器域名
   *
   * @return 服务器域名
   */
  public static String getSeverUrl() {
    return AppConfig.severUrl;
  }

  /**
   * 获取appConfig配置的applicationId
   *
   * @return applicationId
   */
  public static String getApplicationId() {
    // A null or empty configured id falls back to the running app's package name, so callers get
    // that instead of an empty value.
    if (TextUtils.isEmpty(AppConfig.applicationId)) {
      return ModuleRegistry.getContext().getApplicationInfo().packageName;
    }

    return AppConfig.applicationId;
  }

  /**
   * 获取appConfig配置的keySecret
   *
   * @return keySecret
   */
  public static String getKeySecret() {
    return AppConfig.keySecret;
  }

  /**
   * 获取appConfig配置的publicKey
   *
   * @return publicKey
   */
  public static String getPublicKey() {
    return AppConfig.publicKey;
  }

  /**
   * 获取appConfig配置的flavor
   *
   * @return flavor
   */
  public static String getFlavor() {
    return AppConfig.flavor;
  }

  /**
   * 获取appConfig配置的flavorLetter
   *
   * @return flavorLetter
   */
  public static String getFlavorLetter() {
    return AppConfig.flavorLetter;
  }

  /**
   * 获取appConfig配置的渠道号
   *
   * @return 渠道号
   */
  public static String getFlavorChannel() {
    return AppConfig.flavorChannel;
  }

  /**
   * 获取appConfig配置的推广标记
   *
   * @return 推广标记
   */
  public static String getFlavorCampaign() {
    return AppConfig.flavorCampaign;
  }

  /**
   * 获取appConfig配置的隐私政策url
   *
   * @return url
   */
  public static String getPrivacyUrl() {
    return AppConfig.privacyUrl;
  }

  /**
   * 获取appConfig配置的服务条款url
   *
   * @return url
   */
  public static String getTermUrl() {
    return AppConfig.termUrl;
  }

  /**
   * 获取appConfig配置的客服url
   *
   * @return url
   */
  public static String getHelpUrl() {
    return AppConfig.helpUrl;
  }

  /**
   * 获取appConfig配置的测试模式
   *
   * @return 布尔值
   */
  public static boolean isTestModule() {
    // UtilsUnityLog.crash checks this flag to decide whether to open ErrorInfoActivity.
    return AppConfig.testModule;
  }
}
