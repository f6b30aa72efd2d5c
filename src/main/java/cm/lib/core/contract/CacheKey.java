package cm.lib.core.contract;

/** The A/B test the install belongs to. */
public interface CacheKey extends Component {
    /**
     * The key naming the test group this install is in.
     */
    String getCacheKey();

    int getIndex();
}
