package cm.lib.core.contract;

public interface LaunchTracker extends Component {
    /**
     * Records one launch event of the given type, with its extra text.
     */
    void track(String type, String extra);
}
