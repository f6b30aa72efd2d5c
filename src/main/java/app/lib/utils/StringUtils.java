package app.lib.utils;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNotEmpty(CharSequence s) {
        // false for null as well as "".
        return !TextUtils.isEmpty(s);
    }
}
