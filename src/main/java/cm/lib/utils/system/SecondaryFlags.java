package cm.lib.utils.system;

// Emulator check behind FlagChecker.isSecondaryEnabled(): the system properties an emulator sets.
public class SecondaryFlags {
    private static final SecondaryFlags INSTANCE = new SecondaryFlags();

    public static SecondaryFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        SystemShell shell = SystemShell.getInstance();
        String hardware = shell.getSystemProperty("ro.hardware");
        // Either signal alone is enough; a missing ro.hardware (null) simply counts as no match.
        return "1".equals(shell.getSystemProperty("ro.kernel.qemu"))
                || (hardware != null && (hardware.contains("goldfish") || hardware.contains("ranchu")));
    }
}
