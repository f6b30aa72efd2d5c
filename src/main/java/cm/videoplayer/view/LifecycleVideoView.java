/*
 * Makes a video view follow the lifecycle of its owner: it resumes on ON_RESUME, pauses on
 * ON_PAUSE and releases the player on ON_DESTROY, and it ignores all other events. The observer is
 * added in the constructor, so the owner must be available when the view is created.
 */
package cm.videoplayer.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import xyz.doikki.videoplayer.player.VideoView;

public class LifecycleVideoView extends VideoView {
    public LifecycleVideoView(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_RESUME:
                        resume();
                        break;
                    case ON_PAUSE:
                        pause();
                        break;
                    case ON_DESTROY:
                        release();
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
