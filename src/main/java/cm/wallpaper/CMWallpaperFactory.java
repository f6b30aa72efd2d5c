/*
 * Single factory for the wallpaper module: it registers WallpaperMgrImpl as the implementation of
 * IWallpaperMgr in the map from CMFactory, and the wallpaper services get their manager through
 * createInstance. It also holds an application Context for the module.
 */
package cm.wallpaper;

import android.content.Context;

import cm.lib.core.contract.Marker;
import cm.lib.core.im.CMFactory;
import cm.wallpaper.core.IWallpaperMgr;
import cm.wallpaper.core.WallpaperMgrImpl;

import java.util.HashMap;

public class CMWallpaperFactory extends CMFactory {

    private static CMWallpaperFactory sICMFactory;
    private static Context sContext;

    private CMWallpaperFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IWallpaperMgr.class, new FactoryEntry(new Class[]{WallpaperMgrImpl.class}, new Marker[]{null}));
    }

    /**
     * getApplication returns null until this has been called.
     */
    public static void setApplication(Context application) {
        sContext = application;
    }

    public static CMWallpaperFactory getInstance() {
        // Created lazily; the second check inside the lock stops two threads from both building an
        // instance.
        if (sICMFactory == null) {
            synchronized (CMWallpaperFactory.class) {
                if (sICMFactory == null) {
                    sICMFactory = new CMWallpaperFactory();
                }
            }
        }
        return sICMFactory;
    }

    public static Context getApplication() {
        return sContext;
    }
}
