package cm.lib.core.contract;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListenable<T> {
    void addListener(T listener);

    /** The listener is dropped when the owner is destroyed. */
    void addListener(LifecycleOwner owner, T listener);

    void removeListener(T listener);

    /**
     * Same as addListener(owner, listener), with the two arguments in the other order.
     */
    default void addLifecycleListener(T listener, LifecycleOwner owner) {
        addListener(owner, listener);
    }
}
