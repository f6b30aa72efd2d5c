/*
 * Computes a file's MD5 as lowercase hex by streaming it through MessageDigest in 1 KB chunks;
 * null means the path is not a regular file or reading failed.
 */
package com.alvaza.scene.lib.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileHasher {

    public static String computeMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int length;
            while ((length = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, length);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHex(digest.digest());
    }

    private static String toHex(byte[] b) {
        StringBuilder ret = new StringBuilder("");
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255 and single digits are
                // padded, e.g. byte 0x0A gives "a" and is written "0a", byte -1 gives "ff", so 16
                // digest bytes always yield 32 characters.
                int temp = 0xFF & b[i];
                String hex = Integer.toHexString(temp);
                if (hex.length() < 2) {
                    ret.append(0);
                }
                ret.append(hex);
            }
            return ret.toString();
        }
        return null;
    }
}
