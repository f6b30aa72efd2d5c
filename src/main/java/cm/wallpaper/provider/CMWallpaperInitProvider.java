/*
 * A content provider used only as a startup hook. Its onCreate stores the context in
 * CMWallpaperFactory and registers the factory with JsonUtils before other wallpaper code runs.
 * Every data method is a no-op that returns 0 or null.
 */
package cm.wallpaper.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.lib.utils.JsonUtils;
import cm.wallpaper.CMWallpaperFactory;

public class CMWallpaperInitProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Must run first, because WallpaperMgrImpl reads CMWallpaperFactory.getApplication in its
        // constructor.
        CMWallpaperFactory.setApplication(getContext());
        JsonUtils.register(CMWallpaperFactory.getInstance());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
