package cm.mediation.china.nativead;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.bean.MBNativeHolder;
import cm.tt.cmmediationchina.R;

/**
 * Mintegral self-rendered native ad: the campaign's name and description, registered with its
 * handler, whose listener reports the impression and the click. The layout can be replaced through
 * the "mintegral" entry of the bundle.
 */
public class MintegralNativeAdView extends BaseNativeView {

  public MintegralNativeAdView(Context context, AdLoadInfo ad, Bundle layoutBundle) {
    super(context, ad, layoutBundle);
  }

  @Override
  protected void bindView() {
    Object ad = config.getAd();
    // Any other ad object leaves the view empty.
    if (!(ad instanceof MBNativeHolder)) return;
    MBNativeHolder holder = (MBNativeHolder) ad;
    View adContainer = View.inflate(context, getLayoutId(), this);
    TextView title = adContainer.findViewById(R.id.tv_ad_title);
    // The description goes into the view with id tv_title.
    TextView desc = adContainer.findViewById(R.id.tv_title);
    if (title != null) title.setText(holder.campaign.getAppName());
    if (desc != null) desc.setText(holder.campaign.getAppDesc());
    // Registered after the texts are set; the handler's listener reports impression and click.
    holder.handler.registerView(adContainer, holder.campaign);
  }

  @Override
  public int getDefaultLayoutId() {
    return R.layout.layout_mintegral_native;
  }

  @Override
  public String getPlatformName() {
    return "mintegral";
  }
}
