// Stand-in for an outside media-player helper library: a platform MediaPlayer set to the URI and prepared.
package com.media.player.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaPlayerHelper {

    public static MediaPlayer create(Context context, Uri uri) throws IOException {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        return player;
    }
}
