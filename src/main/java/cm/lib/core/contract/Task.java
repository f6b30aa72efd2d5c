package cm.lib.core.contract;

import android.os.Message;

/** Work for a {@link TaskRunner}: execute runs in the background, the rest on the main thread. */
public abstract class Task {
    public abstract void execute();

    /**
     * Runs on the main thread after the background work; empty by default.
     */
    public void onFinish() {
    }

    public void handleMessage(Message msg) {
    }
}
