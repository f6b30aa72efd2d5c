package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.contract.LifecycleListenable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener hub (and factory, for the modules that register through it). Listeners are held
 * strongly, so anonymous ones keep firing until removed or their owner is destroyed.
 */
public class BasePresenter<T> extends BaseFactory implements LifecycleListenable<T> {
    public interface ListenerAction<T> {
        void run(T listener);
    }

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so a listener may add or remove listeners while being notified; the loop keeps
     * seeing the list as it was when it began.
     */
    private final List<T> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(T listener) {
        // Adding the same listener twice keeps one entry, so it is called once per notification.
        if (null == listener || mListeners.contains(listener)) return;
        mListeners.add(listener);
    }

    @Override
    public void addListener(LifecycleOwner owner, T listener) {
        if (null == listener) return;
        addListener(listener);
        if (null == owner) return;
        // The observer is added even if the listener was already registered, and the first owner
        // destroyed removes the listener for every owner.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    removeListener(listener);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public void removeListener(T listener) {
        mListeners.remove(listener);
    }

    /** Calls action for each listener, on the calling thread. */
    public void notifyListener(ListenerAction<T> action) {
        if (null == action) return;
        for (T listener : mListeners) action.run(listener);
    }

    /** Calls action for each listener on the main thread. */
    public void postNotifyListener(ListenerAction<T> action) {
        if (null == action) return;
        // The list is read when the post runs, so listeners added before then are included.
        mHandler.post(() -> notifyListener(action));
    }
}
