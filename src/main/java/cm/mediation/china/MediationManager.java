/*
 * Acts as a lazily created singleton factory whose constructor fills the inherited interface map:
 * each mediation interface maps to an entry listing its implementation classes and a parallel
 * array of markers, and AdPlatform maps to six ad platform classes. init must run once at start-up
 * in every process. It keeps the application context for getAppContext, registers the singleton
 * with JsonUtils, and gives each non-main process its own WebView data directory.
 */
package cm.mediation.china;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cm.lib.core.contract.Marker;
import cm.lib.core.im.BaseFactory;
import cm.lib.core.im.BasePresenter;
import app.lib.utils.DeviceUtils;
import app.lib.utils.JsonUtils;
import cm.mediation.china.bean.AdConfig;
import cm.mediation.china.core.gdt.AdRendererImpl;
import cm.mediation.china.core.gdt.GdtAdapter;
import cm.mediation.china.core.gdt.GroMoreAdapter;
import cm.mediation.china.core.gdt.KuaishouAdapter;
import cm.mediation.china.core.gdt.MintegralAdapter;
import cm.mediation.china.core.gdt.TtAdAdapter;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.core.mediation.impl.AdPlan;
import cm.mediation.china.core.mediation.impl.MediationConfig;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.IMediationConfig;
import cm.mediation.china.core.platform.IdProvider;
import cm.mediation.china.core.platform.PlatformIdStore;

import java.util.HashMap;

public class MediationManager extends BaseFactory {
  private final Class<?>[] supportedClasses;
  public static boolean useTestIds;
  private static MediationManager instance;
  private static Context appContext;
  public static Activity currentActivity;

  public MediationManager() {
    mCMFactoryInterfaceMap = new HashMap<>();
    mCMFactoryInterfaceMap.put(AdController.class, new BasePresenter.FactoryEntry(
            new Class[]{cm.mediation.china.core.mediation.impl.MediationManager.class}, new Marker[]{null}));
    mCMFactoryInterfaceMap.put(IMediationConfig.class, new BasePresenter.FactoryEntry(
            new Class[]{MediationConfig.class}, new Marker[]{null}));
    mCMFactoryInterfaceMap.put(AdItem.class, new BasePresenter.FactoryEntry(
            new Class[]{AdConfig.class}, new Marker[]{null}));
    mCMFactoryInterfaceMap.put(IdProvider.class, new BasePresenter.FactoryEntry(
            new Class[]{PlatformIdStore.class}, new Marker[]{null}));
    mCMFactoryInterfaceMap.put(IAdPlan.class, new BasePresenter.FactoryEntry(
            new Class[]{AdPlan.class}, new Marker[]{null}));
    supportedClasses = new Class<?>[]{
            GdtAdapter.class,
            TtAdAdapter.class,
            KuaishouAdapter.class,
            AdRendererImpl.class,
            MintegralAdapter.class,
            GroMoreAdapter.class};
    // The marker array has six null slots, one per class in supportedClasses, so the two arrays
    // stay the same length; adding an adapter class means growing both.
    mCMFactoryInterfaceMap.put(AdPlatform.class, new BasePresenter.FactoryEntry(supportedClasses, new Marker[6]));
  }

  public Class<?>[] getSupportedClasses() {
    return supportedClasses;
  }

  public static MediationManager getInstance() {
    // The second null check inside the lock stops two threads that both saw null from each
    // building an instance.
    if (instance == null) {
      synchronized (MediationManager.class) {
        if (instance == null) {
          instance = new MediationManager();
        }
      }
    }
    return instance;
  }


  public static void init(Context context) {
    appContext = context;
    // The ad config read into these interfaces goes to the instances this factory hands out.
    JsonUtils.register(getInstance());
    boolean isMainProcess = DeviceUtils.isMainProcess(context);
    if (!isMainProcess) {
      // Android 9 (API 28) and later do not let several processes of one app share a WebView data
      // directory, so each secondary process uses its process name as a suffix; the call only
      // takes effect before that process creates any WebView.
      if (Build.VERSION.SDK_INT >= 28) {
        WebView.setDataDirectorySuffix(DeviceUtils.getProcessName(appContext));
      }
    }
  }

  public static Context getAppContext(){
    return appContext;
  }

}
