/*
 * Device helpers: vibration control, device identifiers and country codes from DeviceIdUtils, dp
 * to px conversion, developer-setting and device-state checks, and a list of installed package
 * names. Methods that need a Context get it from ModuleRegistry.
 */
package com.alvaza.bridge;

import android.app.Service;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.VibrationEffect;
import android.os.Vibrator;

import cm.lib.ModuleRegistry;
import app.lib.utils.DeviceIdUtils;
import app.lib.utils.PermissionUtils;
import app.lib.utils.ScreenUtils;
import app.lib.utils.DeviceUtils;
import cm.mediation.china.platform.ShumengManager;

import com.model.base.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class UtilsUnityPhone {

  /**
   * From API 26 the amplitude is applied through VibrationEffect, where it must be 1 to 255 or
   * DEFAULT_AMPLITUDE or createOneShot throws; older versions ignore the amplitude and vibrate for
   * time milliseconds.
   */
  public static void vibrate(long time, int amplitude) {
    Vibrator v = (Vibrator) ModuleRegistry.getContext().getSystemService(Service.VIBRATOR_SERVICE);
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
      v.vibrate(VibrationEffect.createOneShot(time, amplitude));
    } else {
      v.vibrate(time);
    }
  }

  /**
   * Builds count pulses of time milliseconds separated by 180 ms gaps, as wait and vibrate pairs.
   * Example: time 100 and count 3 give [0,100,180,100,180,100].
   */
  public static void vibrateSuccess(long time, int count) {
    Vibrator v = (Vibrator) ModuleRegistry.getContext().getSystemService(Service.VIBRATOR_SERVICE);
    List<Long> mOldPattern = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      mOldPattern.add(i == 0 ? 0L : 180L);
      mOldPattern.add(time);
    }
    long[] mPattern = new long[mOldPattern.size()];
    for (int i = 0; i < mOldPattern.size(); i++) {
      mPattern[i] = mOldPattern.get(i);
    }
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
      int[] amplitudes = new int[mPattern.length];
      // Gap slots keep amplitude 0 and pulse slots get 50; repeat index -1 plays the pattern once.
      for (int i = 0; i < (amplitudes.length / 2); i++) {
        amplitudes[i * 2 + 1] = 50;
      }
      v.vibrate(VibrationEffect.createWaveform(mPattern, amplitudes, -1));
    } else {
      // Before API 26 the same timings play without amplitude control.
      v.vibrate(mPattern, -1);
    }
  }

  public static void cancelVibrate() {
    Vibrator v = (Vibrator) ModuleRegistry.getContext().getSystemService(Service.VIBRATOR_SERVICE);
    v.cancel();
  }

  public static String getPhoneId() {
    return DeviceIdUtils.getPhoneId(ModuleRegistry.getContext());
  }

  public static String getIpCountry() {
    return DeviceIdUtils.getIpCountry(ModuleRegistry.getContext());
  }

  public static String getSimCountry() {
    return DeviceIdUtils.getSimCountry(ModuleRegistry.getContext());
  }

  public static boolean isDebuggable() {
    return DeviceIdUtils.isDebuggable();
  }

  public static int dp2px(int dp) {
    return ScreenUtils.dpToPx(ModuleRegistry.getContext(), dp);
  }

  /**
   * 是否开启开发者选项
   *
   * @return 是否开启开发者选项
   */
  public static boolean isOpenDevelopSetting() {
    // True when either developer options or ADB is reported enabled.
    return DeviceUtils.isDevelopmentSettingsEnabled(ModuleRegistry.getContext())
            || DeviceUtils.isAdbEnabled(ModuleRegistry.getContext());
  }

  public static boolean isDeviceException() {
    return ApiUtils.isDeviceException();
  }

  public static boolean isSmEnable() {
    return ShumengManager.isOtherDeviceType();
  }

  /**
   * 获取数盟ID
   *
   * @return 数盟ID
   */
  public static String getShumengId() {
    return DeviceIdUtils.getShumengId();
  }

  public static String getInstallPackage() {
    StringBuilder sb = new StringBuilder();
    try {
      // Returns an empty string until PermissionUtils reports consent; otherwise each installed
      // package name followed by a comma, such as a.b,c.d, with a trailing comma.
      if (!PermissionUtils.isAgreedOrOverridden()) {
        return "";
      }
      PackageManager packageManager = ModuleRegistry.getContext().getPackageManager();
      List<PackageInfo> packages = packageManager.getInstalledPackages(0);
      for (PackageInfo packageInfo : packages) {
        try {
          sb.append(packageInfo.packageName).append(",");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      // An exception while listing is logged, and the names gathered so far are returned.
      e.printStackTrace();
    }
    return sb.toString();
  }
}
