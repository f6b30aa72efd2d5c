package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.b.a.a.n;

import cm.lib.core.contract.Task;
import cm.lib.core.contract.TaskRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolTaskRunner implements TaskRunner{
    private ThreadPoolExecutor executor = null;
    private Handler mainHandler = null;

    public ThreadPoolTaskRunner(){
        setup();
    }

    private void setup(){
        int cpu = Runtime.getRuntime().availableProcessors();
        // Fixed pool of twice the core count, e.g. 4 cores give 8 threads; the queue is unbounded,
        // so tasks wait instead of being rejected.
        int size = cpu*2;
        executor = new n(
                size, size, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), "\u200bcm.lib.core.im.CMThreadPool", true
        );

        mainHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                Object containerObj = msg.obj;
                if(null==containerObj) return;

                MessageWrapper container = (MessageWrapper) containerObj;
                // 4096 marks a finished background task
                if(4096==msg.what){
                    Task task = container.listener;
                    if(null!=task) task.onFinish();
                }else  {
                    Task task = container.listener;
                    // Restores the caller's original obj before handing the message on, so the
                    // task never sees the wrapper.
                    msg.obj = container.payload;
                    if(null!=task) task.handleMessage(msg);
                }
            }
        };
    }

    @Override
    public void schedule(Task task) {
        if(null==task) return;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                task.execute();
                Message msg = new Message();
                msg.what = 4096;
                MessageWrapper container = new MessageWrapper();
                container.listener = task;
                msg.obj = container;
                mainHandler.sendMessage(msg);
            }
        };

        executor.execute(runnable);
    }

    @Override
    public void runInBackground(Runnable runnable) {
        if(null==runnable) return;
        executor.execute(runnable);
    }

    @Override
    public void scheduleWithMessage(Task task, Message msg) {
        if(null==msg) return;
        // what 4096 is reserved for finish notices; letting it through would make the handler call
        // onFinish instead of handleMessage.
        if(4096==msg.what) return;

        MessageWrapper container = new MessageWrapper();
        container.listener = task;
        container.payload = msg.obj;
        // Wraps obj so the handler can find the task; the caller's Message is modified and sent,
        // so it must not be reused afterwards.
        msg.obj = container;
        mainHandler.sendMessage(msg);
    }

    class MessageWrapper{
        public Task listener = null;
        public Object payload = null;
    }
}
