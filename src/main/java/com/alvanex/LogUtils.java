/*
 * Static string helpers for the logger: emptiness and content checks that tolerate null,
 * stack-trace text that drops traces caused by an unresolved host, a toString that prints array
 * contents, and a null check that throws.
 */
package com.alvanex;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

final class LogUtils {

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    static boolean isEqual(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        int length;
        // Lengths must match before any character is compared, and a null on only one side returns
        // false.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                // Non-String CharSequences are compared char by char, so a StringBuilder holding
                // "ab" and the String "ab" count as equal.
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }


    static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // Traces caused by an unresolved host are not logged.
        for (Throwable t = tr; t != null; t = t.getCause()) {
            // Checks the throwable itself and each cause below it, so a wrapped
            // UnknownHostException also yields an empty string.
            if (t instanceof UnknownHostException) {
                return "";
            }
        }

        // The trace is printed into an in-memory writer, and flush makes sure the buffered text
        // reaches the StringWriter before toString reads it.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static String toStringSafe(Object o) {
        if (o == null) {
            return "null";
        }
        if (!o.getClass().isArray()) {
            return o.toString();
        }

        if (o instanceof boolean[]) {
            return Arrays.toString((boolean[]) o);
        }
        if (o instanceof byte[]) {
            return Arrays.toString((byte[]) o);
        }
        if (o instanceof char[]) {
            return Arrays.toString((char[]) o);
        }
        if (o instanceof short[]) {
            return Arrays.toString((short[]) o);
        }
        if (o instanceof int[]) {
            return Arrays.toString((int[]) o);
        }
        if (o instanceof long[]) {
            return Arrays.toString((long[]) o);
        }
        if (o instanceof float[]) {
            return Arrays.toString((float[]) o);
        }
        if (o instanceof double[]) {
            return Arrays.toString((double[]) o);
        }
        // Object arrays go through deepToString, so nested arrays print their contents: new
        // Object[]{new int[]{1, 2}} gives "[[1, 2]]".
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return "Couldn't find a correct type for the object";
    }

    static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }


}
