/*
 * Reports whether the primary and secondary flag sets are enabled, asking each shared instance
 * again on every call.
 */
package cm.lib.utils.system;

public class FlagChecker {
    public static boolean isPrimaryEnabled() {
        return PrimaryFlags.getInstance().isEnabled();
    }

    public static boolean isSecondaryEnabled() {
        return SecondaryFlags.getInstance().isEnabled();
    }
}
