/*
 * Renders a Baidu native ad, held by the load info, into this view once, from the base
 * constructor. It inflates the platform layout into itself and fills the icon, logos, title and
 * call-to-action button. It then picks video, a single image or three small images by material
 * type, and registers the clickable views so that the SDK's click and exposure callbacks reach the
 * mediation listener. Download window show and close events are reported under the platform name,
 * and the dislike icon removes the view and reports it closed.
 */
package cm.mediation.china.nativead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.platform.AdViewUtils;
import cm.tt.cmmediationchina.R;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.BDMarketingTextView;
import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduNativeView extends BaseNativeView {

  public BaiduNativeView(Context context, AdLoadInfo config, Bundle layoutBundle) {
    super(context, config, layoutBundle);
  }

  @Override
  protected void bindView() {
    Object ad = config.getAd();
    // Any other ad object leaves the view empty, with no callback fired.
    if (!(ad instanceof XAdNativeResponse)) return;
    final XAdNativeResponse adData = (XAdNativeResponse) ad;
    // Inflating with this as root attaches the layout to this view and returns this view itself,
    // so adContainer is this FrameLayout.
    final View adContainer = View.inflate(context, getLayoutId(), this);
    View dislikeView = adContainer.findViewById(R.id.iv_ad_dislike);
    if (dislikeView != null) {
      dislikeView.setOnClickListener(v -> onDislikeClick(adContainer, v));
    }
    // image(url, false, true) loads without the memory cache but with the file cache.
    AQuery aq = new AQuery(adContainer);
    (aq.id(R.id.native_icon_image)).image(adData.getIconUrl(), false, true);
    (aq.id(R.id.native_adlogo)).image(adData.getAdLogoUrl(), false, true);
    (aq.id(R.id.native_baidulogo)).image(adData.getBaiduLogoUrl(), false, true);

    //百度富文本绑定的标题控件
    BDMarketingTextView title = adContainer.findViewById(R.id.native_title);
    title.setTextFontSizeSp(16);
    title.setTextMaxLines(2);
    title.setEllipsize(TextUtils.TruncateAt.END);
    title.setAdData(adData, adData.getTitle());
    // The marketing label shows only when both its icon URL and its text are non-empty.
    if (!TextUtils.isEmpty(adData.getMarketingICONUrl()) && !TextUtils.isEmpty(adData.getMarketingDesc())) {
      title.setLabelVisibility(View.VISIBLE);
    } else {
      title.setLabelVisibility(View.GONE);
    }

    BDRefinedActButton refinedActButton = adContainer.findViewById(R.id.bt_action);
    if (refinedActButton != null) {
      refinedActButton.setAdData(adData);
    }

    /*
     * 若该份广告数据是复合视频广告(NativeResponse.MaterialType.VIDEO),则使用如下render    */
    View rl = adContainer.findViewById(R.id.container);
    XNativeView nativeView = adContainer.findViewById(R.id.videoview);
    View rl_main_image = adContainer.findViewById(R.id.native_main_image);

    String materialType = adData.getAdMaterialType();
    if (NativeResponse.MaterialType.VIDEO.getValue().equals(materialType)) {
      if (nativeView != null) {
        //调用此方法绑定百度XNativeView，否则无法加载视频
        nativeView.setNativeItem(adData);
        nativeView.render();
      }
    } else {
      // Non-video ads drop the video view from its parent so it takes no space in the layout.
      if (nativeView != null) {
        ViewParent parent = nativeView.getParent();
        if (parent instanceof ViewGroup) {
          ((ViewGroup) parent).removeView(nativeView);
        }
      }
    }
    if (NativeResponse.MaterialType.NORMAL.getValue().equals(materialType)) {
      String imageUrl = adData.getImageUrl();
      // A non-empty single image URL wins, and the multi-picture URLs are tried only without it.
      // They need at least three entries, so a list of two loads nothing.
      if (!TextUtils.isEmpty(imageUrl)) {
        //加载单张大图广告
        if (rl_main_image != null) {
          (aq.id(R.id.native_main_image)).image(imageUrl, false, true);
        }
      } else if (rl != null) { // 容器不为空
        List<String> imageUrlList = adData.getMultiPicUrls();
        // 有3张图的广告综合样式
        if (imageUrlList != null && imageUrlList.size() > 2) {
          //加载三张小图广告：
          (aq.id(R.id.iv_main1)).image(imageUrlList.get(0));
          (aq.id(R.id.iv_main2)).image(imageUrlList.get(1));
          (aq.id(R.id.iv_main3)).image(imageUrlList.get(2));
        }
      }
    }

    // 可点击的view
    List<View> clickViews = new ArrayList<>();
    ArrayList<View> creativeViews = new ArrayList<>();
    // Ids missing from a custom layout give null entries, which are passed to the SDK as they are;
    // the creative list stays empty.
    clickViews.add(adContainer.findViewById(R.id.native_icon_image));
    clickViews.add(adContainer.findViewById(R.id.native_title));
    clickViews.add(adContainer.findViewById(R.id.native_brand_name));
    clickViews.add(adContainer.findViewById(R.id.native_main_image));
    clickViews.add(adContainer.findViewById(R.id.videoview));
    clickViews.add(adContainer.findViewById(R.id.iv_main1));
    clickViews.add(adContainer.findViewById(R.id.iv_main2));
    clickViews.add(adContainer.findViewById(R.id.iv_main3));
    clickViews.add(adContainer.findViewById(R.id.tv_look));

    // Only clicks and exposures are forwarded, as onClicked and onImpression; union clicks,
    // exposure failures and status changes are ignored.
    adData.registerViewForInteraction(adContainer, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
      @Override
      public void onAdClick() {
        if (BaiduNativeView.this.mediationListener != null) {
          BaiduNativeView.this.mediationListener.onClicked();
        }
      }

      @Override
      public void onAdUnionClick() {

      }

      @Override
      public void onADExposed() {
        if (mediationListener != null) {
          mediationListener.onImpression();
        }
      }

      @Override
      public void onADExposureFailed(int i) {

      }

      @Override
      public void onADStatusChanged() {

      }
    });

    adData.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
      @Override
      public void adDownloadWindowShow() {
        // The report payload is a one-key JSON object, download set to show, sent under the
        // platform name.
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("download", "show");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        AdViewUtils.report(BaiduNativeView.this.getPlatformName(), jsonObject);
      }

      @Override
      public void adDownloadWindowClose() {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("download", "close");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        AdViewUtils.report(BaiduNativeView.this.getPlatformName(), jsonObject);
      }

      @Override
      public void onADPermissionShow() {
      }

      @Override
      public void onADPermissionClose() {
      }

      @Override
      public void onADPrivacyClick() {
      }
    });

    // Both logos do the same thing: they hand the click to the SDK's unionLogoClick.
    adContainer.findViewById(R.id.native_baidulogo).setOnClickListener(v -> onBaiduLogoClick(adData, v));
    adContainer.findViewById(R.id.native_adlogo).setOnClickListener(v -> onAdLogoClick(adData, v));
  }

  private static void onBaiduLogoClick(XAdNativeResponse adData, View v) {
    adData.unionLogoClick();
  }

  private static void onAdLogoClick(XAdNativeResponse adData, View v) {
    adData.unionLogoClick();
  }

  @Override
  public int getDefaultLayoutId() {
    return R.layout.layout_baidu_native;
  }

  @Override
  public String getPlatformName() {
    // Also the key under which a custom layout id is looked up in the layout bundle.
    return "baidu_ad";
  }

  /**
   * parent is this view (the inflate root), so the whole ad leaves its parent before the listener
   * hears onClosed; the clicked view is unused.
   */
  private void onDislikeClick(View parent, View content) {
    AdViewUtils.removeFromParent(parent);
    if (mediationListener != null) {
      mediationListener.onClosed();
    }
  }
}
