/*
 * Base FrameLayout for platform native ad views: the constructor stores the context, the load
 * info, its policy as listener and the layout bundle, then calls bindView last, so a subclass's
 * own field initializers have not yet run when bindView executes.
 */
package cm.mediation.china.nativead;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import cm.mediation.china.bean.AdLoadInfo;
import cm.mediation.china.core.ad.callback.AdCallback;

public abstract class BaseNativeView extends FrameLayout {
  public Context context;
  public Bundle layoutBundle;
  public AdLoadInfo config;
  public AdCallback mediationListener;

  public BaseNativeView(Context context, AdLoadInfo config, Bundle layoutBundle) {
    super(context);
    this.context = context;
    this.config = config;
    mediationListener = config.getPolicy();
    this.layoutBundle = layoutBundle;
    bindView();
  }

  protected abstract void bindView();

  /**
   * 骨架屏开发者可以自定义, 不设置的话使用默认骨架屏
   */
  public int getLayoutId() {
    // -1 marks a missing entry, so a bundle value of -1 also falls back to the default layout.
    if (layoutBundle != null && layoutBundle.getInt(getPlatformName(), -1) != -1) {
      return layoutBundle.getInt(getPlatformName());
    }
    return getDefaultLayoutId();
  }

  public abstract int getDefaultLayoutId();

  public abstract String getPlatformName();
}
