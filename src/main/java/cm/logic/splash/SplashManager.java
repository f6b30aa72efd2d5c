package cm.logic.splash;

import cm.lib.core.contract.Component;

/** Registered in LogicFactory; nothing calls it. */
public interface SplashManager extends Component {
}
