/*
 * Initializes the GDT ad SDK in the main process and renders its unified native ads into inflated
 * layouts. init gets the app id from getAppId, which checks MediationManager.useTestIds, and sets
 * the static flag only after GDTAdSdk.init returns without throwing; isInitialized reports that
 * flag. createBannerView and createNativeView each inflate a layout, fill it from a
 * NativeUnifiedADData and register click views with bindAdToView on the layout's
 * NativeAdContainer. getPositionId maps an ad type string to a fixed position id and returns ""
 * for empty or unlisted types.
 */
package cm.mediation.china.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.lib.utils.DeviceUtils;
import app.lib.utils.ScreenUtils;
import cm.mediation.china.MediationManager;
import cm.mediation.china.core.platform.IdProvider;
import cm.tt.cmmediationchina.R;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GdtAdHelper {
    /**
     * Set only on the success path of init and never reset, so a skipped or failed init leaves it
     * false.
     */
    private static boolean initialized;

    public static void init(Context ctx) {
        try {
            // In any other process the SDK is not started and the flag stays false.
            if (DeviceUtils.isMainProcess(ctx)) {
                String appId = getAppId(ctx);
                // An empty or null id returns before the SDK call, leaving initialized false.
                if (TextUtils.isEmpty(appId)) return;
                com.qq.e.comm.managers.GDTAdSdk.init(ctx, appId);
                initialized = true;
            }
        } catch (Exception e) {
            // Exceptions from reading the id or starting the SDK are printed and swallowed, so
            // callers can detect failure only through isInitialized.
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getPositionId(String adType) {
        // Null and empty types return "" before the switch, which would throw on a null string.
        if (TextUtils.isEmpty(adType)) return "";
        switch (adType) {
            case "banner":
                return "4080052898050840";
            case "native":
                return "2000629911207832";
            case "splash":
                return "8863364436303842593";
            case "rewarded_video":
                return "2090845242931421";
            case "interstitial":
                return "6040749702835933";
            case "fullscreen_video":
                return "4090398252717676";
            case "native_banner":
                return "4090398440079274";
        }
        // Any type not listed, for example "draw_ad", falls through to "".
        return "";
    }

    public static String getAppId(Context context) {
        // When MediationManager.useTestIds is true the literal id is returned; otherwise the id
        // comes from the IdProvider under the "gdt" key.
        return MediationManager.useTestIds ? "YOUR_GDT_APP_ID" : MediationManager.getInstance().createInstance(IdProvider.class).getAppId("gdt");
    }

    public static View createBannerView(Context ctx, NativeUnifiedADData nad, @Nullable Bundle extra) {
        // Without extras the default banner layout is inflated; with extras the int stored under
        // "gdt" is used, and the same default applies when that key is absent.
        @SuppressLint("InflateParams")
        final View result = View.inflate(ctx, extra == null ? R.layout.layout_gdt_native_banner : extra.getInt("gdt", R.layout.layout_gdt_native_banner), null);
        final View img_logo = result.findViewById(R.id.img_logo);
        AQuery aq = new AQuery(result);
        // The icon and description are applied only when non-empty; otherwise the layout's own
        // image and text stay in place.
        if (!TextUtils.isEmpty(nad.getIconUrl())) Glide.with(img_logo).load(nad.getIconUrl()).into((ImageView) img_logo);
        if (!TextUtils.isEmpty(nad.getDesc())) aq.id(R.id.tv_title).text(nad.getDesc());
        List<View> clickViews = new ArrayList<>();
        NativeAdContainer cont = result.findViewById(R.id.native_ad_container);
        // The logo is clipped to a rounded rectangle with an 8dp radius, built from its measured
        // size each time the outline is requested.
        img_logo.setClipToOutline(true);
        img_logo.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), ScreenUtils.dpToPx(view.getContext(), 8.0F));
            }
        });
        clickViews.add(img_logo);
        clickViews.add(result.findViewById(R.id.tv_title));
        // Registers only the logo and title as click views. The loop below scans the container's
        // direct children after this binding.
        nad.bindAdToView(ctx, cont, null, clickViews);
        // Each direct child ImageView other than the logo gets a one-shot layout listener. At its
        // first layout the child is centered, pinned to the bottom, given a 5dp height and wrap
        // width, and its left margin is set to (container height - child width) / 2. For example,
        // a 200px container height and a 40px child width give a margin of 80px.
        for (int i = 0; i < cont.getChildCount(); i++) {
            View child = cont.getChildAt(i);
            if (child instanceof ImageView && child != img_logo) {
                ImageView imgView = (ImageView) child;

                imgView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        imgView.setScaleType(ImageView.ScaleType.CENTER);
                        // The cast requires the container's children to carry
                        // FrameLayout.LayoutParams.
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                        lp.gravity = Gravity.BOTTOM;
                        lp.height = ScreenUtils.dpToPx(ctx, 5.0F);
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.leftMargin = (cont.getMeasuredHeight() - child.getMeasuredWidth()) / 2;
                        imgView.setLayoutParams(lp);
                        // The listener removes itself, so the restyle runs once even though
                        // setLayoutParams triggers another layout.
                        imgView.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
        return result;
    }

    public static View createNativeView(Context ctx, NativeUnifiedADData nad, Integer layoutId, boolean includeInfo) {
        @SuppressLint("InflateParams")
        final View result = View.inflate(ctx, layoutId == null ? R.layout.layout_gdt_native : layoutId, null);
        NativeAdContainer cont = result.findViewById(R.id.native_ad_container);

        ImageView img_poster = result.findViewById(R.id.img_poster);
        MediaView gdt_media_view = result.findViewById(R.id.gdt_media_view);
        Button btn_download = result.findViewById(R.id.btn_download);
        Button btn_cta = result.findViewById(R.id.btn_cta);
        View native_3img_ad_container = result.findViewById(R.id.native_3img_ad_container);

        AQuery aq = new AQuery(result);
        // Pattern types 1 and 2 show the poster and fill the logo, title and description. Type 3
        // fills the three-image title and description. Type 4 clears the poster and fills the
        // title and description. Any other value sets no text.
        int p = nad.getAdPatternType();
        if (p == 1 || p == 2) {
            img_poster.setVisibility(View.VISIBLE);
            // The AQuery image call loads the icon URL with memory caching off and file caching
            // on.
            aq.id(R.id.img_logo).image(nad.getIconUrl(), false, true);
            aq.id(R.id.text_title).text(nad.getTitle());
            aq.id(R.id.text_desc).text(nad.getDesc());
        } else if (p == 3) {
            aq.id(R.id.native_3img_title).text(nad.getTitle());
            aq.id(R.id.native_3img_desc).text(nad.getDesc());
        } else if (p == 4) {
            aq.id(R.id.img_poster).clear();
            aq.id(R.id.text_title).text(nad.getTitle());
            aq.id(R.id.text_desc).text(nad.getDesc());
        }

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The download button is a click view for every pattern type.
        clickViews.add(btn_download);

        final List<ImageView> imgViews = new ArrayList<>();
        // Types 1 and 4 use the poster as both click view and image target. Type 3 uses the
        // three-image container and img_1 to img_3. Type 2 adds neither, so imgViews stays empty.
        if (nad.getAdPatternType() == 1 || nad.getAdPatternType() == 4) {
            clickViews.add(img_poster);
            imgViews.add(img_poster);
        } else if (nad.getAdPatternType() == 3) {
            clickViews.add(native_3img_ad_container);
            imgViews.add(result.findViewById(R.id.img_1));
            imgViews.add(result.findViewById(R.id.img_2));
            imgViews.add(result.findViewById(R.id.img_3));
        }
        btn_download.setText(nad.getButtonText());
        // creativeViews is passed empty.
        nad.bindAdToView(ctx, cont, null, clickViews, creativeViews);
        // Types 1, 3 and 4 have a non-empty imgViews and bind images here. Type 2 takes the video
        // branch. Every other type reaches the final else.
        if (!imgViews.isEmpty()) {
            nad.bindImageViews(imgViews, 0);
        } else if (nad.getAdPatternType() == 2) {
            img_poster.setVisibility(View.GONE);
            // For video ads the poster is hidden and the MediaView shown. Playback starts muted,
            // shows a cover and a progress bar, and has both the detail page and user control
            // disabled.
            gdt_media_view.setVisibility(View.VISIBLE);
            VideoOption.Builder vb = new VideoOption.Builder();
            vb.setAutoPlayPolicy(1);
            vb.setAutoPlayMuted(true);
            vb.setDetailPageMuted(false);
            vb.setNeedCoverImage(true);
            vb.setNeedProgressBar(true);
            vb.setEnableDetailPage(false);
            vb.setEnableUserControl(false);
            nad.bindMediaView(gdt_media_view, vb.build(), null);
        } else {
            // This branch runs only for pattern types other than 1 to 4, so the first test is
            // never true here.
            if (nad.getAdPatternType() == 1 || nad.getAdPatternType() == 4) {
                clickViews.add(img_poster);
            } else {
                clickViews.add(native_3img_ad_container);
            }
        }
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(btn_cta);
        nad.bindCTAViews(ctaViews);
        final String cta = nad.getCTAText();
        // Non-empty CTA text shows the CTA button and hides the download button. Otherwise the
        // reverse happens. INVISIBLE keeps the hidden button's space in the layout.
        if (!TextUtils.isEmpty(cta)) {
            btn_cta.setText(cta);
            btn_cta.setVisibility(View.VISIBLE);
            btn_download.setVisibility(View.INVISIBLE);
        } else {
            btn_cta.setVisibility(View.INVISIBLE);
            btn_download.setVisibility(View.VISIBLE);
        }
        // Registers the no-op handler below for negative feedback.
        nad.setNegativeFeedbackListener(GdtAdHelper::onNegativeFeedback);
        return result;
    }

    private static void onNegativeFeedback() {
        // Nothing to do when the user gives negative feedback.
    }
}
