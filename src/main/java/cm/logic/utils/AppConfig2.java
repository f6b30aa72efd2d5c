package cm.logic.utils;

/** AppConfig under the name some callers use: its settings and addresses are AppConfig's own. */
public final class AppConfig2 extends AppConfig {
    /**
     * Private, so no code outside this class can create an instance.
     */
    private AppConfig2() {
        super(false, null, null, null, null, null, null, false);
    }
}
