package cm.lib.utils.system;

import java.io.File;

// Root check behind FlagChecker.isPrimaryEnabled(): an su binary on the usual paths.
public class PrimaryFlags {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
    private static final PrimaryFlags INSTANCE = new PrimaryFlags();

    public static PrimaryFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // True as soon as any one of these files exists; only the file's presence is checked, and
        // nothing is run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
