package app.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TextCodec {
    /** URL-safe Base64 of the text (request ids). */
    public static String encode(String text) {
        if (null == text) return "";
        // No line breaks, no '=' padding, '-' and '_' in place of '+' and '/': "ab" gives "YWI".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }

    /** MD5 of the text, lower-case hex. */
    public static String digest(String text) {
        try {
            // null is hashed as "", so the result is always 32 hex characters unless MD5 is
            // unavailable.
            byte[] hash = MessageDigest.getInstance("MD5").digest((null == text ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Hands its input back: the literals given to it are kept as they are. */
    public static String decode(String text) {
        return text;
    }
}
