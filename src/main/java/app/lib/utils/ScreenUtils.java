/*
 * Converts between px and dp and reads the screen size from display metrics; every method returns
 * 0 when the context is null or a lookup fails.
 */
package app.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            // Reads the resource display metrics, unlike getRealScreenHeight, which asks the
            // display for its real metrics.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 像素转dp
    public static int pxToDp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest integer: 300 px at density 2.0 gives 150, and 301 px gives 151,
        // since 150.5 rounds up.
        return Math.round(pxValue / scale);
    }

    // dp转像素
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dpValue * scale);
    }

    // 获取完整屏幕高度
    public static int getRealScreenHeight(Context activity) {
        // There is no null check on the context here; a null context throws inside the try, and
        // the method returns 0.
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                return dm.heightPixels;
            }
        } catch (Exception e) {
        }
        return 0;
    }

}
