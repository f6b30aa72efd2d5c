/*
 * Static helpers that start system intents (share, email, store page, an activity of this app
 * chosen by class name), open the in-app web page, read the app version and name, load bitmap
 * resources as PNG bytes, show toasts, copy to the clipboard and read the status bar height.
 * Methods that take no activity get their context from ModuleRegistry.getContext(), and those that
 * take an Activity return at once when it is null. Many failures are caught and turned into a
 * toast, a logged trace, an empty result or a false return instead of being thrown.
 */
package com.alvaza.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cm.lib.ModuleRegistry;
import app.lib.utils.AppInfoUtils;
import app.lib.utils.ToastUtils;
import app.lib.utils.ResourceUtils;

import com.alvaza.app.idiom.main.setting.WebViewActivity;
import com.base.toast.compat.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;

public class UtilsApp {

  /**
   * Sends text through an ACTION_SEND chooser with a fixed English title; a null activity does
   * nothing, and a failure to start is not caught here.
   */
  public static void shareText(Activity context, String text) {
    if (context == null) {
      return;
    }

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    context.startActivity(Intent.createChooser(shareIntent, "Choose a channel to share your text.."));
  }

  /**
   * 获取 App 当前 versionCode
   *
   * @return versionCode
   */
  public static int getAppVersionCode() {
    return AppInfoUtils.getVersionCode(ModuleRegistry.getContext());
  }

  /**
   * 获取 App 当前 versionName.
   *
   * @return 本地版本字符串名
   */
  public static String getAppVersionName() {
    return AppInfoUtils.getVersionName(ModuleRegistry.getContext());
  }

  /**
   * 获取 App 名称.
   *
   * @return App 名称
   */
  public static String getAppName() {
    return AppInfoUtils.getAppName(ModuleRegistry.getContext());
  }

  /**
   * 邮件反馈
   *
   * @param email 邮件地址 uri
   */
  public static void sendEmail(Activity context, String email) {
    if (context == null) {
      return;
    }

    // A null or empty address shows the no_email toast and opens nothing.
    if (TextUtils.isEmpty(email)) {
      ToastHelper.show(Toast.makeText(context, ResourceUtils.getString2(R.string.no_email), Toast.LENGTH_SHORT));
      return;
    }

    // The address string is used directly as the intent's data URI, so the caller passes the full
    // URI with its scheme; subject and body start empty.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setType("message/rfc822");
    intent.setData(Uri.parse(email));
    intent.putExtra(Intent.EXTRA_SUBJECT, "");
    intent.putExtra(Intent.EXTRA_TEXT, "");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // If the chooser cannot start, a toast with the same download_email string used as the chooser
    // title is shown instead.
    try {
      context.startActivity(Intent.createChooser(intent, ResourceUtils.getString2(R.string.download_email)));
    } catch (Exception e) {
      ToastHelper.show(Toast.makeText(context, ResourceUtils.getString2(R.string.download_email), Toast.LENGTH_SHORT));
    }
  }

  /**
   * @param context 上下文.
   */
  public static void openGooglePlay(Activity context) {
    if (context == null) {
      return;
    }
    // First targets the store app package com.android.vending with a market URI; if that launch
    // throws, for example because the store app is absent, the catch opens the web store page for
    // the same package id, such as details?id=com.example.app.
    try {
      if (null != context.getPackageName()) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * Delegates to WebViewActivity's starter with the URL and the title to show.
   */
  public static void openWebPage(Activity activity, String url, String title) {
    WebViewActivity.Companion.start(activity, url, title);
  }

  //从drawable资源中读取图片并转为PNG字节
  public static byte[] getAppDrawable(String assetFileName) {
    // Looks up the drawable id by name in this app's package, decodes it and re-encodes it as PNG,
    // which is lossless, so the quality value 100 has no effect; any failure, including a name
    // that matches no image, returns an empty array instead of throwing.
    try {
      Context context = ModuleRegistry.getContext();
      int drawableId = context.getResources().getIdentifier(assetFileName, "drawable", context.getPackageName());
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      return stream.toByteArray();
    } catch (Exception e) {
      return new byte[0];
    }
  }

  public static byte[] getAppMipmap(String assetFileName) {
    // Same steps as getAppDrawable, but the name is resolved among mipmap resources.
    try {
      Context context = ModuleRegistry.getContext();
      int drawableId = context.getResources().getIdentifier(assetFileName, "mipmap", context.getPackageName());
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      return stream.toByteArray();
    } catch (Exception e) {
      return new byte[0];
    }
  }

  public static void toast(String msg, boolean isLong) {
    // isLong selects LENGTH_LONG, otherwise LENGTH_SHORT; display goes through ToastUtils.
    ToastUtils.showToast(msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
  }

  public static void copyClipboard(String text) {
    // The text is used as both clip label and content; any exception is swallowed, so callers get
    // no signal that the copy failed.
    try {
      ClipboardManager cm = (ClipboardManager) ModuleRegistry.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData mClipData = ClipData.newPlainText(text, text);
      cm.setPrimaryClip(mClipData);
    } catch (Exception e) {
    }
  }

  /**
   * Reads the platform's status_bar_height dimension, in pixels, from system resources; returns 0
   * when that resource id is not found.
   */
  public static int getStatusBarHeight() {
    int result = 0;
    //获取状态栏高度的资源id
    int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      //根据资源ID获取响应的尺寸值
      result = Resources.getSystem().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Starts an activity of this app by class name, copying boxed primitive and String values from
   * mPara into extras; returns false for a null activity or an empty class name, or when
   * startActivity throws, and true once the launch call returns.
   */
  public static boolean startActivity(Activity activity, String className, Map<String, Object> mPara) {
    if (activity == null || TextUtils.isEmpty(className)) {
      return false;
    }

    boolean startSuccess = false;
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(activity, className));
    // Map order does not matter because each entry becomes an independent extra.
    if (mPara != null && mPara.size() > 0) {
      Set<String> keys = mPara.keySet(); // 使用键值对，没有顺序
      for (String key : keys) { // 遍历
        Object value = mPara.get(key);
        // Each boxed type is unboxed to pick the matching putExtra overload; values of any other
        // type, and null values, are skipped without notice. Example: {level=3, tag=a} yields an
        // int extra level and a String extra tag.
        if (value instanceof Byte) {
          intent.putExtra(key, (byte) value);
        } else if (value instanceof Short) {
          intent.putExtra(key, (short) value);
        } else if (value instanceof Integer) {
          intent.putExtra(key, (int) value);
        } else if (value instanceof Long) {
          intent.putExtra(key, (long) value);
        } else if (value instanceof Character) {
          intent.putExtra(key, (char) value);
        } else if (value instanceof Float) {
          intent.putExtra(key, (float) value);
        } else if (value instanceof Double) {
          intent.putExtra(key, (double) value);
        } else if (value instanceof Boolean) {
          intent.putExtra(key, (boolean) value);
        } else if (value instanceof String) {
          intent.putExtra(key, (String) value);
        }
      }
    }

    // A class name that does not resolve surfaces here as an exception, which is logged and
    // reported as false.
    try {
      activity.startActivity(intent);
      startSuccess = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return startSuccess;
  }
}
