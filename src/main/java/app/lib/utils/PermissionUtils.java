/*
 * Checks and requests runtime permissions, and keeps two gates used elsewhere: policy agreement
 * and foreground state. Agreement is stored in MmkvStore under "user_agree_policy".
 * requestPermissions records a "<permission>_has_request" flag for each permission, and
 * isPermanentlyDenied reads that flag later. Two static overrides can force the gates open:
 * isAppForeground and isAgreedOrOverridden return true when either the real state or the override
 * holds.
 */
package app.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Because this starts true, isAppForeground returns true whatever the lifecycle state until
     * setForegroundOverride(false) is called.
     */
    private static boolean foregroundOverride = true; // 默认认为应用在前台
    /**
     * Because this starts false, agreement comes only from the stored flag until
     * setAgreedOverride(true) is called.
     */
    private static boolean agreedOverride = false;      // 默认协议未同意

    /**
     * 获取被拒绝的权限列表
     * @param context 上下文
     * @param permissions 需要检查的权限列表
     * @return 被拒绝的权限列表
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Null or empty entries are skipped rather than reported as denied.
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 标记是否同意清单
     */
    public static void setPolicyAgreed(boolean agree) {
        // isPolicyAgreed and isAgreedOrOverridden read this same key, and MmkvStore.init must
        // already have run.
        MmkvStore.putBoolean("user_agree_policy", agree);
    }

    /**
     * 检查是否同意清单
     */
    public static boolean isPolicyAgreed() {
        return MmkvStore.getBoolean("user_agree_policy");
    }

    /**
     * 检查已请求过的权限中是否有被永久拒绝的
     * @param activity Activity 上下文
     * @param permissions 申请的权限列表
     * @return false 表示存在已请求过且不再显示申请说明的权限
     */
    public static boolean isPermanentlyDenied(Activity activity, List<String> permissions) {
        // Permissions never flagged by requestPermissions are skipped. The method returns false at
        // the first flagged permission for which the system no longer shows a rationale.
        for (String permission : permissions) {
            if (MmkvStore.getBoolean(permission + "_has_request")) {
                // 已请求过且系统不再显示申请说明，视为被永久拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
        }
        return true; // 没有被永久拒绝的权限
    }

    // 前台/后台状态
    public static void setForegroundOverride(boolean isForeground) {
        foregroundOverride = isForeground;
    }

    // 协议同意状态
    public static void setAgreedOverride(boolean isAgreed) {
        agreedOverride = isAgreed;
    }

    /**
     * 检测是否处于前台（或被覆盖为前台）
     */
    public static boolean isAppForeground() {
        // The process-wide lifecycle reaches STARTED while at least one activity is started; the
        // override can still make this true when none is.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || foregroundOverride;
    }

    /**
     * 检测是否已同意隐私政策（或被覆盖为已同意）
     */
    public static boolean isAgreedOrOverridden() {
        return MmkvStore.getBoolean("user_agree_policy") || agreedOverride;
    }

    /**
     * 检查权限是否全部授予
     * @param context 上下文
     * @param permissions 权限数组
     * @return true 全部授予，false 有拒绝
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With nothing denied the result is true, including when no permissions are passed at all.
        return getDeniedPermissions(context, permissions).size() == 0;
    }

    /**
     * 检查权限是否全部授予 (列表形式)
     * @param context 上下文
     * @param permissions 权限列表
     * @return true 全部授予，false 有拒绝
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        return getDeniedPermissions(context, permissions).size() == 0;
    }

    /**
     * 获取被拒绝的权限列表 (列表形式)
     * @param context 上下文
     * @param permissions 需要检查的权限列表
     * @return 被拒绝的权限列表
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 请求权限并记录是否请求过
     * @param activity Activity 上下文
     * @param permissions 权限列表
     * @param callback 回调
     */
    public static void requestPermissions(FragmentActivity activity, List<String> permissions, RequestCallback callback) {
        // A null, finishing or destroyed activity is ignored silently, and the callback never
        // runs.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                PermissionX.init(activity).permissions(permissions).request(callback);
                // Flags are written as soon as request() returns, whatever the callback later
                // reports; if the request call throws, no flag is written.
                for (String permission : permissions) {
                    MmkvStore.putBoolean(permission + "_has_request", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
