/*
 * Identifies the vendor system build by probing a fixed list of system properties, in order,
 * through the getprop command. The first isRom call stores the detected name in romName and the
 * matching value in romValue, and later calls only compare against that cache.
 */
package app.lib.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    private static String romName;

    private static String romValue;

    public static boolean isEmui() {
        return isRom("EMUI");
    }

    /**
     * The first non-empty property wins, so the order of the checks decides the result when
     * several are set. If none is set, the build display string is searched for a marker;
     * otherwise the upper-cased manufacturer is used, so a manufacturer "acme" gives "ACME".
     */
    public static boolean isRom(String romName) {
        if (RomUtils.romName != null) {
            return RomUtils.romName.equals(romName);
        }
        // Each condition assigns the value it probes to romValue, so after detection romValue
        // holds the property that matched.
        if (!TextUtils.isEmpty(romValue = getSystemProperty("ro.miui.ui.version.name"))) {
            RomUtils.romName = "MIUI";
        } else if (!TextUtils.isEmpty(romValue = getSystemProperty("ro.build.version.emui"))) {
            RomUtils.romName = "EMUI";
        } else if (!TextUtils.isEmpty(romValue = getSystemProperty("ro.build.version.opporom"))) {
            RomUtils.romName = "OPPO";
        } else if (!TextUtils.isEmpty(romValue = getSystemProperty("ro.vivo.os.version"))) {
            RomUtils.romName = "VIVO";
        } else if (!TextUtils.isEmpty(romValue = getSystemProperty("ro.smartisan.version"))) {
            RomUtils.romName = "SMARTISAN";
        } else {
            romValue = Build.DISPLAY;

            if (romValue.toUpperCase().contains("FLYME")) {
                RomUtils.romName = "FLYME";
            } else {
                // In this branch romValue is replaced with "unknown" instead of keeping the
                // display string.
                RomUtils.romValue = "unknown";

                RomUtils.romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return RomUtils.romName.equals(romName);
    }

    /**
     * Runs getprop in a child process and returns the first line of its output; returns null on an
     * IO failure, or when the command prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isOppo() {
        return isRom("OPPO");
    }
}
