package cm.lib.core.im;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.contract.LifecycleListenable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds listeners weakly so a registered listener never keeps its owner alive; cleared references
 * are skipped on lookup and purged when the list is read.
 */
public abstract class WeakListenerRegistry<T> implements LifecycleListenable<T> {
    protected List<WeakReference<T>> listeners = new ArrayList<>();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Compares with equals, so two distinct but equal listeners count as one; cleared references
     * never match.
     */
    private boolean containsListener(T listener) {
        if(null==listener) return false;

        synchronized (listeners) {
            for (WeakReference<T> ref : listeners) {
                T weakListener = ref.get();
                if (null == weakListener) continue;
                if (weakListener.equals(listener)) return true;
            }
        }
        return false;
    }

    private void purgeCleared() {
        synchronized (listeners) {
            int i = 0;
            // The index only advances when nothing is removed, since removal shifts the next
            // element into slot i.
            while (i < listeners.size()) {
                WeakReference<T> ref = listeners.get(i);
                if (ref.get() == null) {
                    listeners.remove(i);
                }else ++i;
            }
        }
    }


    /**
     * Returns a fresh list of live listeners, so callers can iterate it while others add or remove
     * without touching the shared list.
     */
    protected List<T> getListeners() {
        synchronized (listeners) {
            purgeCleared();
            List<T> realListeners = new ArrayList<>();
            for (WeakReference<T> weakRef : listeners) {
                T realRef = weakRef.get();
                if(null==realRef) continue;
                realListeners.add(realRef);
            }
            return realListeners;
        }
    }

    @Override
    public void addLifecycleListener(T listener, LifecycleOwner lifecycleOwner) {
        addListener(listener);
        if (null == lifecycleOwner) return;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // The observer removes itself once the listener is dropped, so it fires its cleanup only
        // once per registration.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // A finishing Activity is cleaned up at pause rather than waiting for destroy; any
                // other owner waits for ON_DESTROY.
                if (Lifecycle.Event.ON_PAUSE.equals(event) && lifecycleOwner instanceof Activity && ((Activity) lifecycleOwner).isFinishing()) {
                    removeListener(listener);
                    lifecycle.removeObserver(this);
                }else if(Lifecycle.Event.ON_DESTROY.equals(event)){
                    removeListener(listener);
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    @Override
    public void addListener(T listener) {
        if (null == listener) return;
        synchronized (listeners){
            // containsListener locks the same list again; Java monitors are reentrant, so this
            // nested lock cannot deadlock.
            if (!containsListener(listener)) {
                WeakReference<T> weakRef = new WeakReference<>(listener);
                listeners.add(weakRef);
            }
        }
    }

    @Override
    public void removeListener(T listener) {
        if(null == listener) return;
        synchronized (listeners){
            for(int i=0;i<listeners.size();i++){
                WeakReference<T> weakRef = listeners.get(i);
                T realRef = weakRef.get();
                if(null==realRef) continue;
                // Removes only the first equal entry and returns; duplicates cannot exist because
                // addListener checks first.
                if(realRef.equals(listener)){
                    listeners.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void addListener(LifecycleOwner lifecycleOwner, T listener) {
        addLifecycleListener(listener, lifecycleOwner);
    }
}
