package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TimerCallback;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorScheduler implements RepeatingTimer {

    private ScheduledThreadPoolExecutor executor = null;
    private ScheduledFuture<?> future = null;
    private TimerCallback callback = null;
    private Handler handler = null;
    private boolean running = false;

    public ExecutorScheduler(){
        setupHandler();
    }

    private void setupHandler(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // 4096 marks a timer tick
                if(4096==msg.what){
                    // Ticks run on the executor thread and are passed to the main looper, so
                    // callbacks always run on the main thread.
                    long interval = (long) msg.obj;
                    if(null!=callback) callback.onComplete(interval);
                    // One-shot runs shut down and drop their executor after firing.
                    if(0l==interval) reset();
                }
            }
        };
    }

    private void reset(){
        running = false;
        callback = null;
        if(null!=executor) executor.shutdown();
        executor = null;
        future = null;
    }

    @Override
    public boolean start(long delay, long interval, TimerCallback listener) {
        if(running||delay<0l||interval<0l||null==listener) return false;

        running = true;
        callback = listener;
        // A new executor is created on every start; reset shuts it down and drops the reference.
        executor = new ScheduledThreadPoolExecutor(2);

        if(0l==interval){
            future = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 4096;
                    msg.obj = interval;
                    handler.sendMessage(msg);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }else {
            // Fixed rate keeps ticks on a steady schedule counted from the first run, not from the
            // end of the previous one.
            future = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 4096;
                    msg.obj = interval;
                    handler.sendMessage(msg);
                }
            }, delay, interval, TimeUnit.MILLISECONDS);
        }

        return true;
    }

    @Override
    public void cancel() {
        // cancel(true) may interrupt a running tick; messages it already sent are cleared on the
        // next line.
        if(running&&null!=future&&!future.isCancelled()) future.cancel(true);
        handler.removeCallbacksAndMessages(null);
        reset();
    }
}
