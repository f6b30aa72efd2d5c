// Stand-in for the Klevin ad SDK (com.tencent.klevin): the members its leftover cache and pool classes call.
package com.tencent.klevin.utils;

import java.io.File;

public final class FileUtils {
    /** Size in bytes of a file, or of everything under a directory. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    public static long getFreeSpace(File file) {
        return file == null ? 0 : file.getUsableSpace();
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
