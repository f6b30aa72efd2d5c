package cm.logic.init.api;

import cm.lib.core.contract.Component;
import cm.lib.core.contract.LifecycleListenable;

/** The SDK init: listeners hear when it starts and when it has finished. */
public interface InitController extends Component, LifecycleListenable<InitListener> {
    /**
     * True only once init has run the app's SDK init through to its end.
     */
    boolean isInitialized();

    /** Runs the init once (later calls do nothing): onInitStart, the app's SDK init, onInitFinish. */
    void init();
}
