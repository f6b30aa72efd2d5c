package cm.wallpaper.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the wallpaper's files (paths in res/xml/wall_file_paths.xml) as content Uris, under the
 * authority "<package>.wallfileprovider" declared in the manifest.
 */
public class WallFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        // Keep this suffix equal to the manifest's authority. A file outside the configured paths
        // makes FileProvider throw IllegalArgumentException.
        return getUriForFile(context, context.getPackageName() + ".wallfileprovider", file);
    }
}
