package cm.logic.retention;

import cm.lib.core.contract.Component;

/**
 * Implemented by RetentionReporterImpl, which logs one event on every call.
 */
public interface RetentionReporter extends Component {
    /** Reports that the user is back, from the given page source (the splash sends 6). */
    void reportRetention(int source);
}
