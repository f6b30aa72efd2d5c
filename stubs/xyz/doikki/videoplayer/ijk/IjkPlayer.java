// Stand-in for DKPlayer's ijkplayer backend (not served; native code): plays through dkplayer-java's own AndroidMediaPlayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * Plays through Android's MediaPlayer here; DKPlayer's real IjkPlayer uses native ijkplayer.
 */
public class IjkPlayer extends AndroidMediaPlayer {

    public IjkPlayer(Context context) {
        super(context);
    }
}
