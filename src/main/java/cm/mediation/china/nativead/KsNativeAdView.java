package cm.mediation.china.nativead;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.callback.KsNativeInteractionListener;
import cm.tt.cmmediationchina.R;

import com.bumptech.glide.Glide;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Kuaishou self-rendered native ad: icon and description; the SDK reports show and click, which go
 * to the mediation listener. The layout can be replaced through the "ks" entry of the bundle.
 */
public class KsNativeAdView extends BaseNativeView {

  public KsNativeAdView(Context context, AdLoadInfo ad, Bundle layoutBundle) {
    super(context, ad, layoutBundle);
  }

  @Override
  protected void bindView() {
    Object ad = config.getAd();
    // Any other ad object leaves the view empty.
    if (!(ad instanceof KsNativeAd)) return;
    KsNativeAd nativeAd = (KsNativeAd) ad;
    // With this view as root, inflate returns this view, which now holds the layout's children.
    View adContainer = View.inflate(context, getLayoutId(), this);
    ImageView icon = adContainer.findViewById(R.id.iv_ad_icon);
    TextView title = adContainer.findViewById(R.id.tv_ad_title);
    // With no icon url, the icon stays as the layout draws it.
    if (icon != null && !TextUtils.isEmpty(nativeAd.getAppIconUrl())) {
      Glide.with(context).load(nativeAd.getAppIconUrl()).into(icon);
    }
    if (title != null) title.setText(nativeAd.getAdDescription());
    List<View> clickViews = new ArrayList<>();
    // Only the icon and the title are handed to the SDK as click views.
    clickViews.add(icon);
    clickViews.add(title);
    // The SDK reports show and click here; the view itself counts neither.
    nativeAd.registerViewForInteraction((ViewGroup) adContainer, clickViews, new KsNativeInteractionListener() {
      @Override
      public void onAdClicked(View view, KsNativeAd ad) {
        if (mediationListener != null) mediationListener.onClicked();
      }

      @Override
      public void onAdShow(KsNativeAd ad) {
        if (mediationListener != null) mediationListener.onImpression();
      }

      @Override
      public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        // Returning false leaves the download dialog to the SDK.
        return false;
      }
    });
  }

  @Override
  public int getDefaultLayoutId() {
    return R.layout.layout_ks_native;
  }

  @Override
  public String getPlatformName() {
    return "ks";
  }
}
