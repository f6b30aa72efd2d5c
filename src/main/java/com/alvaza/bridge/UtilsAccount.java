/*
 * Thin pass-throughs: login info and the bind flag are stored and read through ApiUtils, while
 * isAccountLimit reads the boolean is_user_limit from MmkvStore, which UtilsUnityAd checks before
 * loading or showing ads.
 */
package com.alvaza.bridge;

import app.lib.utils.MmkvStore;

import com.model.base.utils.ApiUtils;

public class UtilsAccount {

  public static void setOriginalLoginInfo(String json) {
    ApiUtils.saveOriginalLoginInfo(json);
  }

  public static String getOriginalLoginInfo() {
    return ApiUtils.getOriginalLoginInfo();
  }

  public static void setWechatBindState(boolean state) {
    ApiUtils.setWechatBind(state);
  }

  public static boolean isWechatBind() {
    return ApiUtils.isWechatBind();
  }

  public static boolean isAccountLimit() {
    return MmkvStore.getBoolean("is_user_limit");
  }
}
