package cm.logic.utils;

import app.lib.utils.TextCodec;

public class Md5Utils {
    /** Lower-case hex MD5 of s. */
    public static String md5(String s) {
        // This class adds nothing of its own; TextCodec does the hashing.
        return TextCodec.digest(s);
    }
}
