// Stand-in for the Unity runtime's UnityPlayer: there is no game here, so it records and logs each message the app sends the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** The activity hosting the game view, as Unity keeps it for its plug-ins. */
    public static Activity currentActivity;

    private static final String TAG = "UnityPlayer";
    private static final List<Message> SENT = new ArrayList<>();

    /** One UnitySendMessage call: the game object, its method and the argument. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String arg;

        Message(String gameObject, String method, String arg) {
            this.gameObject = gameObject;
            this.method = method;
            this.arg = arg;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + arg + ")";
        }
    }

    /** The view standing for the game; an activity passed in becomes {@link #currentActivity}. */
    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Message message = new Message(gameObject, method, arg);
        synchronized (SENT) {
            SENT.add(message);
        }
        Log.i(TAG, "UnitySendMessage " + message);
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> sentMessages() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
