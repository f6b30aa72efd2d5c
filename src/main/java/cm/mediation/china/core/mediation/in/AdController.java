/*
 * Contract for an ad controller that loads, shows and releases ads addressed by ad key, with
 * request and show scenes passed as strings. It serializes to JSON and notifies AdListener
 * instances registered through LifecycleListenable. loadWithSize and loadWithExtra send a size or
 * an opaque extra object along with the request.
 */
package cm.mediation.china.core.mediation.in;

import android.app.Activity;
import android.view.ViewGroup;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.JsonSerializable;
import cm.lib.core.contract.LifecycleListenable;

import org.json.JSONObject;

public interface AdController extends JsonSerializable, Component, LifecycleListenable<AdListener> {
    void load();

    void setLoading(boolean loading, String platform);

    boolean show(Activity activity, String key, String scene);

    boolean showInContainer(String key,ViewGroup container);

    boolean loadAd(String key, String scene);

    boolean loadWithSize(String key, String scene, int width, int height);

    boolean loadWithExtra(String key, String scene, Object extra);

    void updateConfig(JSONObject config);

    boolean releaseAll();

    boolean isLoaded(String key);

    boolean isLoading(String key);

    /**
     * isLoaded, isLoading and release all take an ad key.
     */
    boolean release(String key);
}
