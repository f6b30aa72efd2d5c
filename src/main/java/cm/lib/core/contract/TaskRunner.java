package cm.lib.core.contract;

import android.os.Message;

public interface TaskRunner extends Component {
    void schedule(Task task);

    void runInBackground(Runnable runnable);

    /** Hands msg to task.handleMessage on the main thread. */
    void scheduleWithMessage(Task task, Message msg);
}
