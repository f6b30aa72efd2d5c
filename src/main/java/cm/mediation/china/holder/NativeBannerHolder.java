/*
 * Shows a TTFeedAd as a small banner. bindViews finds the icon, logo, title and root views in
 * tt_native_banner; bindAd fills them from the ad and registers them for clicks and impressions.
 * Creative clicks and the first impression go to the AdCallback from the AdLoadInfo's getPolicy.
 */
package cm.mediation.china.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.platform.CollectionUtils;
import cm.tt.cmmediationchina.R;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Arrays;
import java.util.List;

public class NativeBannerHolder extends AdViewHolder {

    private ImageView iconView;
    private ImageView logoView;
    private TextView titleView;
    private ViewGroup rootView;

    public NativeBannerHolder(Context context, Bundle extra, AdLoadInfo adLoadInfo) {
        super(context, extra, adLoadInfo);
    }

    @Override
    protected void bindViews(View view) {
        logoView = view.findViewById(R.id.iv_logo);
        iconView = view.findViewById(R.id.iv_ad_icon);
        // The icon is clipped to 8 dp rounded corners.
        applyRoundCorners(iconView);
        titleView = view.findViewById(R.id.tv_title);
        rootView = view.findViewById(R.id.cl_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tt_native_banner;
    }

    @Override
    public String getBundleKey() {
        // An int stored in the extras under "tt" replaces the default layout.
        return "tt";
    }

    @Override
    public void bindAd() {
        AdLoadInfo adLoadInfo = getData();
        Object ad = adLoadInfo.getAd();
        // Any other ad type leaves the inflated views empty and unregistered.
        if (!(ad instanceof TTFeedAd)) return;
        TTFeedAd feedAd = (TTFeedAd) ad;
        // The title view shows the ad's description text.
        titleView.setText(feedAd.getDescription());
        Bitmap bitmap = feedAd.getAdLogo();
        logoView.setImageBitmap(bitmap);
        TTImage ttImage = feedAd.getIcon();
        // If there is no icon, the first image in the image list is used; if there are neither,
        // the icon stays blank.
        if (ttImage == null) {
            List<TTImage> images = feedAd.getImageList();
            if (!CollectionUtils.isEmpty(images)) {
                ttImage = images.get(0);
            }
        }
        if (ttImage != null) {
            Glide.with(iconView).load(ttImage.getImageUrl()).into(iconView);
        }
        AdCallback callback = adLoadInfo.getPolicy();
        // The icon and title act as both click and creative views, and rootView is the container
        // the SDK tracks.
        List<View> clicks = Arrays.asList(iconView, titleView );
        feedAd.registerViewForInteraction(rootView, clicks, clicks, new TTNativeAd.AdInteractionListener() {
            boolean shown = false;

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks reach the callback; plain clicks in onAdClicked are not
                // forwarded.
                if (callback != null) callback.onClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The shown flag limits impression reports to one per registration, even if
                // onAdShow repeats.
                if (shown) return;
                if (callback != null) callback.onImpression();
                shown = true;
            }
        });
    }
}
