/*
 * Binds a GDT unified native ad into this view from the base constructor. The ad pattern type
 * decides the layout: types 1 and 4 use the poster image, type 3 uses the three-image container,
 * and type 2 hides the poster and binds a media view with muted playback options. It then binds
 * the container, the clickable views and a call-to-action view. It shows either the action button
 * or the download button depending on whether CTA text exists, and wires the close icon to remove
 * and destroy the ad.
 */
package cm.mediation.china.nativead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.platform.AdViewUtils;
import cm.tt.cmmediationchina.R;

import com.androidquery.AQuery;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeView extends BaseNativeView {

  public GdtNativeView(Context context, AdLoadInfo ad, Bundle layoutBundle) {
    super(context, ad, layoutBundle);
  }

  @Override
  protected void bindView() {
    Object ad = config.getAd();
    if (!(ad instanceof NativeUnifiedADData)) {
      return;
    }
    final NativeUnifiedADData unifiedADData = (NativeUnifiedADData) ad;
    final View adContainer = View.inflate(context, getLayoutId(), this);
    NativeAdContainer container = adContainer.findViewById(R.id.native_ad_container);
    ImageView imaPoster = adContainer.findViewById(R.id.img_poster);
    MediaView mediaView = adContainer.findViewById(R.id.gdt_media_view);
    Button downLoad = adContainer.findViewById(R.id.btn_download);
    Button actionBtn = adContainer.findViewById(R.id.btn_cta);
    View imgContainer = adContainer.findViewById(R.id.native_3img_ad_container);
    AQuery aq = new AQuery(adContainer);
    // Type 2 also shows the poster here, but it is hidden again below when the media view is
    // bound; type 3 needs no setup here, and type 4 clears the poster before its image is bound.
    switch (unifiedADData.getAdPatternType()) {
      case 1:
      case 2:
        imaPoster.setVisibility(View.VISIBLE);
        (aq.id(R.id.img_logo)).image(unifiedADData.getIconUrl(), false, true);
        (aq.id(R.id.text_title)).text(unifiedADData.getTitle());
        break;
      case 3:
        break;
      case 4:
        (aq.id(R.id.img_poster)).clear();
        (aq.id(R.id.text_title)).text(unifiedADData.getTitle());
        break;
      default:
        break;
    }

    List<View> clickableViews = new ArrayList<>();
    ArrayList<View> customClickableViews = new ArrayList<>();
    // The download button is always clickable; the poster or the three-image container is added by
    // pattern type before bindAdToView reads the list.
    clickableViews.add(downLoad);
    List<ImageView> images = new ArrayList<>();
    if (unifiedADData.getAdPatternType() == 1
            || unifiedADData.getAdPatternType() == 4) {
      clickableViews.add(imaPoster);
      images.add(imaPoster);
    } else if (unifiedADData.getAdPatternType() == 3) {
      clickableViews.add(imgContainer);
      images.add(adContainer.findViewById(R.id.img_1));
      images.add(adContainer.findViewById(R.id.img_2));
      images.add(adContainer.findViewById(R.id.img_3));
    }
    downLoad.setText(unifiedADData.getButtonText());
    unifiedADData.bindAdToView(context, container, null, clickableViews, customClickableViews);
    // Types 1, 3 and 4 fill images, so only type 2 and unknown types reach the else branch.
    if (!images.isEmpty()) {
      unifiedADData.bindImageViews(images, 0);
    } else {
      if (unifiedADData.getAdPatternType() == 2) {
        imaPoster.setVisibility(View.GONE);
        mediaView.setVisibility(View.VISIBLE);
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true); //设置自动播放静音
        builder.setDetailPageMuted(false); // 在视频详情页开始播放时，是否静音
        builder.setNeedCoverImage(true); // 设置在非 Wi-Fi 网络下是否需要显示视频封面图
        builder.setNeedProgressBar(true);  //设置是否需要展示进度条
        builder.setEnableDetailPage(false); // 设置视频播放区域是否可点击
        builder.setEnableUserControl(false);

        unifiedADData.bindMediaView(mediaView, builder.build(), null);
      } else if (unifiedADData.getAdPatternType() == 1
              || unifiedADData.getAdPatternType() == 4) {
        clickableViews.add(imaPoster);
      } else {
        clickableViews.add(imgContainer);
      }
    }
    List<View> ctaViews = new ArrayList<>();
    ctaViews.add(actionBtn);
    unifiedADData.bindCTAViews(ctaViews);

    String ctaLabel = unifiedADData.getCTAText(); //查询广告行动按钮文案
    // INVISIBLE rather than GONE keeps the hidden button's space, so the layout does not shift
    // between the two cases.
    if (!TextUtils.isEmpty(ctaLabel)) {
      actionBtn.setText(ctaLabel);
      actionBtn.setVisibility(VISIBLE);
      downLoad.setVisibility(INVISIBLE);
    } else {
      actionBtn.setVisibility(INVISIBLE);
      downLoad.setVisibility(VISIBLE);
    }

    // Negative feedback from the SDK is accepted and ignored.
    unifiedADData.setNegativeFeedbackListener(GdtNativeView::onNegativeFeedback);

    View dislikeIcon = findViewById(R.id.img_ad_close);
    if (dislikeIcon != null) {
      dislikeIcon.setOnClickListener(v -> onCloseClick(unifiedADData, v));
    }

  }

  @Override
  public String getPlatformName() {
    // Also the layout bundle key for a custom GDT layout.
    return "gdt";
  }

  private static void onNegativeFeedback() {
  }

  @Override
  public int getDefaultLayoutId() {
    return R.layout.layout_gdt_native;
  }

  private void onCloseClick(NativeUnifiedADData data, View v) {
    // Closing is final: the view is detached, the listener gets onClosed, and only then is the ad
    // data destroyed.
    AdViewUtils.removeFromParent(this);
    if (mediationListener != null) {
      mediationListener.onClosed();
    }
    data.destroy();
  }
}
