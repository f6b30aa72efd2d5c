package cm.lib.core.contract;

public interface EventReporter extends Component {
    void flush();

    /**
     * ModuleRegistry serves this interface from the same entry as LaunchTracker.
     */
    void track(String type, String extra);
}
