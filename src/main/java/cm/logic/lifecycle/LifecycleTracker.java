package cm.logic.lifecycle;

import cm.lib.core.contract.Component;

/** Registered in LogicFactory; nothing calls it. */
public interface LifecycleTracker extends Component {
}
