/*
 * Static helpers that build the text for the permission and policy dialogs, and the list of
 * runtime permissions still to request. The two dialog builders read a string resource and tint or
 * link fixed marker phrases in it with the main theme color. The policy links open pages through
 * PolicyNavigator with the module context.
 */
package com.alvaza.app.idiom;

import android.os.Build;
import android.text.SpannableString;

import cm.lib.ModuleRegistry;
import cm.lib.R;

import app.lib.utils.AppUtils;
import app.lib.utils.ResourceUtils;
import app.lib.utils.SpanUtils;

import com.alvaza.app.idiom.core.AppCore;
import com.alvaza.app.idiom.util.DeviceUtils;
import com.alvaza.app.idiom.util.PolicyNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PermissionDialogHelper {

    public static final String[] phonePermissions = new String[]{"android.permission.READ_PHONE_STATE"};

    /**
     * Builds a fresh list on each call. READ_PHONE_STATE is added only below API 30. Fine location
     * is added only when DeviceUtils reports no location permission. The list is empty on API 30
     * or later once location is granted.
     */
    public static List<String> getPermissionList() {
        List<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT < 30) {
            permissions.add("android.permission.READ_PHONE_STATE");
        }

        if (!DeviceUtils.hasLocationPermission(AppCore.getInstance().getApplication())) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }

        return permissions;
    }

    public static SpannableString getPermissionDialogContent() {
        String content = ResourceUtils.getString2(R.string.dialog_permission_content);
        int indicatorColor = ResourceUtils.getColor2(R.color.colorMain);

        SpannableString ss = new SpannableString(content);

        // The color goes onto the storage-permission marker phrase, as SpanUtils finds it in the
        // resource text.
        SpanUtils.setColorSpan(ss, "· 存储权限", indicatorColor);

        return ss;
    }

    public static SpannableString getPolicyDialogContent() {
        String content = ResourceUtils.getString2(R.string.dialog_policy_content);
        int indicatorColor = ResourceUtils.getColor2(R.color.colorMain);

        // The resource string must hold one format placeholder, which receives the app name.
        SpannableString ss = new SpannableString(String.format(content, AppUtils.getAppName(ModuleRegistry.getContext())));

        // The ISO code is upper-cased with Locale.ROOT so the "SY" check does not depend on the
        // device locale. When the code contains "SY", the two link phrases stay plain text with no
        // click handling.
        if (!DeviceUtils.getSimCountryIso(ModuleRegistry.getContext()).toUpperCase(Locale.ROOT).contains("SY")) {
            SpanUtils.setClickSpan(ss, indicatorColor, "《用户协议》", PermissionDialogHelper::openUserAgreement);

            SpanUtils.setClickSpan(ss, indicatorColor, "《隐私政策》", PermissionDialogHelper::openPrivacyPolicy);
        }

        return ss;
    }

    private static void openUserAgreement() {
        PolicyNavigator.INSTANCE.openUserAgreement(ModuleRegistry.getContext());
    }

    private static void openPrivacyPolicy() {
        PolicyNavigator.INSTANCE.openPrivacyPolicy(ModuleRegistry.getContext());
    }
}
