/*
 * Initializes the Kuaishou ad SDK and builds a native banner view from a KsNativeAdHolder. init
 * returns at once after a previous success, and sets its flag only when KsAdSDK.init returns
 * without throwing. getAppId checks MediationManager.useTestIds. getPositionId maps ad types to
 * fixed ids, and "custom_native", "native_banner" and "interstitial" share one value.
 * createNativeView inflates a layout, fills the icon and description, and registers the logo and
 * title for interaction with the holder's listener.
 */
package cm.mediation.china.platform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.utils.AppUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.bean.KsNativeAdHolder;
import cm.mediation.china.core.platform.IdProvider;
import cm.tt.cmmediationchina.R;

import com.bumptech.glide.Glide;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class KsAdHelper {
    private static boolean initialized;

    public static void init(Context ctx) {
        // Repeat calls after a successful init do nothing.
        if (initialized) return;
        String appId = getAppId(ctx);
        // An empty or null id skips the SDK call and leaves the flag false, so a later call tries
        // again.
        if (TextUtils.isEmpty(appId)) return;
        try {
            KsAdSDK.init(ctx, new SdkConfig.Builder().appId(appId).appName(AppUtils.getAppName(ctx)).debug(false).build());
            initialized = true;
        } catch (Exception e) {
            // A throwing SDK init is printed and swallowed, and the flag stays false.
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId(Context context) {
        // Uses the literal id when MediationManager.useTestIds is true, otherwise the IdProvider
        // entry under "ks".
        return MediationManager.useTestIds ? "YOUR_KS_APP_ID" : MediationManager.getInstance().createInstance(IdProvider.class).getAppId("ks");
    }

    public static String getPositionId(String adType) {
        // Null or empty types return "" before the switch.
        if (TextUtils.isEmpty(adType)) return "";
        switch (adType) {
            case "native":
                return "4000000005";
            case "draw_ad":
                return "4000000020";
            case "custom_native":
            case "native_banner":
                return "90009003";
            case "rewarded_video": {
                return "90009001";
            }
            case "splash": {
                return "4000000042";
            }
            case "interstitial": {
                return "90009003";
            }
            case "fullscreen_video": {
                return "90009002";
            }
        }
        return "";
    }

    public static View createNativeView(Context ctx, KsNativeAdHolder holder, Bundle extras) {
        // A null holder or a holder without an ad yields null, which callers must handle.
        if (holder == null || holder.ad == null) return null;
        KsNativeAd nad = holder.ad;
        // The int stored under "ks" in extras chooses the layout, with the default banner layout
        // used when extras are null or the key is absent.
        int layoutId = extras == null ? R.layout.layout_ks_native_banner : extras.getInt("ks", R.layout.layout_ks_native_banner);
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned view to a container.
        ViewGroup bannerContainerView = (ViewGroup) LayoutInflater.from(ctx).inflate(layoutId, null, false);
        ImageView logo = bannerContainerView.findViewById(R.id.img_logo);
        TextView tv = bannerContainerView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(nad.getAppIconUrl())) Glide.with(ctx).load(nad.getAppIconUrl()).into(logo);
        if (!TextUtils.isEmpty(nad.getAdDescription())) tv.setText(nad.getAdDescription());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(logo);
        clickViews.add(tv);
        // The whole inflated view is registered, with the logo and title as click views and
        // holder.listener receiving interaction events.
        nad.registerViewForInteraction(bannerContainerView, clickViews, holder.listener);
        return bannerContainerView;
    }
}
