package cm.mediation.china.core.mediation.in;

import android.app.Activity;
import android.view.ViewGroup;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.LifecycleListenable;

import org.json.JSONObject;

/**
 * Loads and shows ads per scene. Listeners are registered through LifecycleListenable.
 */
public interface AdController extends JsonSerializable, Component, LifecycleListenable<AdListener> {
    void load();

    void setLoading(boolean loading, String scene);

    boolean show(Activity activity, String scene, String adExtra);

    boolean showInContainer(String scene,ViewGroup container);

    boolean isReady(String scene, String adExtra);

    /**
     * Returns whether a load was started, not whether it succeeded.
     */
    boolean loadWithSize(String scene, String adExtra, int width, int height);

    boolean loadWithExtra(String scene, String adExtra, Object extra);

    void updateConfig(JSONObject config);

    boolean isRunning();

    boolean isLoaded(String scene);

    boolean isShowing(String scene);

    /**
     * isLoaded, isShowing and isCached are all evaluated per scene.
     */
    boolean isCached(String scene);
}
