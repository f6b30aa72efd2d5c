package cm.logic.update;

import cm.lib.core.contract.Component;

/** Registered in LogicFactory; nothing calls it. */
public interface ApkDownloadApi extends Component {
}
