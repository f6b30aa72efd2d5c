package app.lib.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static String join(String dir, String name) {
        // With a null dir this yields the name alone.
        return new File(dir, name).getPath();
    }

    public static boolean exists(String path) {
        // false for null or "", without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A path naming an existing file. */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Deletes a file, or a folder with what it holds when recursive. */
    public static boolean delete(String path, boolean recursive) {
        if (TextUtils.isEmpty(path)) return false;
        return delete(new File(path), recursive);
    }

    private static boolean delete(File file, boolean recursive) {
        // null for a plain file, so only folders recurse.
        File[] children = file.listFiles();
        if (recursive && null != children) {
            // Children that fail to delete are ignored; the result reflects only the top entry.
            for (File child : children) delete(child, true);
        }
        // A folder that still holds entries is not removed, so a non-recursive delete of one
        // returns false.
        return file.delete();
    }
}
