/*
 * Binds a GMNativeAd into this view from the base constructor. It inflates the layout, gathers its
 * views into a holder, builds a GMViewBinder naming the same view ids, and shows video, a single
 * image or a three-image group by the ad's image mode. registerViews then hands the layout root,
 * the clickable views and the action button to the SDK, sets the title and icon, and labels the
 * action button by interaction type. Any exception during binding is printed and leaves the view
 * as far as it got.
 */
package cm.mediation.china.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.platform.AdViewUtils;
import cm.tt.cmmediationchina.R;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TtNativeView extends BaseNativeView {

  public TtNativeView(Context context, AdLoadInfo ad, Bundle layoutBundle) {
    super(context, ad, layoutBundle);
  }

  @Override
  protected void bindView() {
    Object o = config.getAd();
    // Other ad objects leave the view empty.
    if (!(o instanceof GMNativeAd)) return;
    GMNativeAd ad = (GMNativeAd) o;
    try {
      View adContainer = View.inflate(context, getLayoutId(), this);
      TtViewHolder adViewHolder = new TtViewHolder();
      ViewGroup adRootContainer = adContainer.findViewById(R.id.fl_main);
      adViewHolder.mainImage = adContainer.findViewById(R.id.iv_main);
      adViewHolder.videoView = adContainer.findViewById(R.id.fl_video);
      adViewHolder.groupLayout = adContainer.findViewById(R.id.ll_group);
      adViewHolder.groupImage0 = adContainer.findViewById(R.id.iv_group_0);
      adViewHolder.groupImage1 = adContainer.findViewById(R.id.iv_group_1);
      adViewHolder.groupImage2 = adContainer.findViewById(R.id.iv_group_2);
      adViewHolder.iconImage = adContainer.findViewById(R.id.iv_ad_icon);
      adViewHolder.dislikeImage = adContainer.findViewById(R.id.iv_ad_dislike);
      adViewHolder.titleView = adContainer.findViewById(R.id.tv_ad_title);
      adViewHolder.actionButton = adContainer.findViewById(R.id.bt_creative);
      // The binder tells the SDK which view ids hold each asset; they are the same ids looked up
      // above.
      GMViewBinder adBinder = new GMViewBinder.Builder(getDefaultLayoutId())
              .titleId(R.id.tv_ad_title)
              .mainImageId(R.id.iv_main)
              .callToActionId(R.id.bt_creative)
              .logoLayoutId(R.id.iv_ad_logo)
              .iconImageId(R.id.iv_ad_icon)
              .groupImage1Id(R.id.iv_group_0)
              .groupImage2Id(R.id.iv_group_1)
              .groupImage3Id(R.id.iv_group_2)
              .mediaViewIdId(R.id.fl_video)
              .build();
      int adImageMode = ad.getAdImageMode();
      // Modes 15 and 5 show the video view, modes 16, 2 and 3 the main image, and mode 4 the image
      // group; any other mode leaves their visibility as the layout sets it.
      switch (adImageMode) {
        case 15:
        case 5: //视频
          adViewHolder.videoView.setVisibility(View.VISIBLE);
          break;
        case 16:
        case 2:
        case 3: //加载单图广告
          adViewHolder.mainImage.setVisibility(View.VISIBLE);
          Glide.with(context).load(ad.getImageUrl()).into(adViewHolder.mainImage);
          break;
        case 4://加载组图广告
          adViewHolder.groupLayout.setVisibility(View.VISIBLE);
          List<String> list = ad.getImageList();
          // Fewer than three URLs loads no group image; a null URL among the first three skips
          // just that slot.
          if (list != null && list.size() >= 3) {
            String url1 = list.get(0);
            String url2 = list.get(1);
            String url3 = list.get(2);
            if (url1 != null) {
              Glide.with(context).load(url1).into(adViewHolder.groupImage0);
            }
            if (url2 != null) {
              Glide.with(context).load(url2).into(adViewHolder.groupImage1);
            }
            if (url3 != null) {
              Glide.with(context).load(url3).into(adViewHolder.groupImage2);
            }
          }
          break;
      }
      // The first child of this view is the inflated layout root, which must be a TTNativeAdView;
      // otherwise the cast throws and the catch below swallows it.
      registerViews((TTNativeAdView) ((ViewGroup) adContainer).getChildAt(0), adViewHolder, ad, adBinder);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Per-bind holder for the views looked up by id; it lives only for one bindView call.
   */
  private static class TtViewHolder {
    public ImageView mainImage;
    public TTMediaView videoView;
    public ViewGroup groupLayout;
    public ImageView groupImage0;
    public ImageView groupImage1;
    public ImageView groupImage2;
    public ImageView iconImage;
    public ImageView dislikeImage;
    public Button actionButton;
    public TextView titleView;
  }

  @Override
  public int getDefaultLayoutId() {
    return R.layout.layout_growmore_native;
  }

  @Override
  public String getPlatformName() {
    // Also the layout bundle key for a custom layout.
    return "tt_comb";
  }

  private void registerViews(View adRoot, TtViewHolder holder, GMNativeAd ad, GMViewBinder adBinder) {
    holder.dislikeImage.setOnClickListener(this::onDislikeClick);
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(adRoot);
    clickableViews.add(holder.titleView);
    clickableViews.add(holder.iconImage);
    clickableViews.add(holder.mainImage);
    clickableViews.add(holder.videoView);
    clickableViews.add(holder.groupImage0);
    clickableViews.add(holder.groupImage1);
    clickableViews.add(holder.groupImage2);

    List<View> creativeViews = new ArrayList<>();
    creativeViews.add(holder.actionButton);

    // The context must be an Activity, or this cast throws into bindView's catch.
    ad.registerView((Activity) getContext(), (ViewGroup) adRoot, clickableViews, creativeViews, adBinder);

    holder.titleView.setText(ad.getTitle());
    // The icon loads only when a URL exists and the layout has the icon view.
    if (ad.getIconUrl() != null && holder.iconImage != null) {
      Glide.with(context).load(ad.getIconUrl()).into(holder.iconImage);
    }

    Button ctaButton = holder.actionButton;
    // Type 4 shows a download label, type 5 a call label, and types 2 and 3 a details label, with
    // the ad's own action text replacing the default for 4, 2 and 3; any other type hides the
    // button.
    switch (ad.getInteractionType()) {
      case 4:
        ctaButton.setVisibility(View.VISIBLE);
        String action = ad.getActionText();
        if (TextUtils.isEmpty(action)) {
          ctaButton.setText("立即下载");
        } else {
          ctaButton.setText(ad.getActionText());
        }
        break;
      case 5:
        ctaButton.setVisibility(View.VISIBLE);
        ctaButton.setText("立即拨打");
        break;
      case 2:
      case 3:
        ctaButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(ad.getActionText())) {
          ctaButton.setText("查看详情");
        } else {
          ctaButton.setText(ad.getActionText());
        }
        break;
      default:
        ctaButton.setVisibility(View.GONE);
    }
  }

  /**
   * The clicked view is ignored; the whole ad view is detached before the listener hears onClosed.
   */
  private void onDislikeClick(View adRoot) {
    AdViewUtils.removeFromParent(this);
    if (mediationListener != null) {
      mediationListener.onClosed();
    }
  }
}
