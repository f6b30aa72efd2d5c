package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TimerCallback;

public class HandlerScheduler implements RepeatingTimer {
    private Handler handler = null;
    private Runnable task = null;
    private TimerCallback callback = null;
    private boolean running = false;
    private long delay = 0;

    public HandlerScheduler(){
        setup();
    }

    private void setup(){
        handler = new Handler(Looper.getMainLooper());
        task = new Runnable() {
            @Override
            public void run() {
                // The stored delay is the repeat interval, not the first delay; 0 means fire once
                // and stop.
                if(null!=callback) callback.onComplete(delay);
                if(0l==delay) reset();
                else handler.postDelayed(task, delay);
            }
        };
    }

    private void reset(){
        running = false;
        callback = null;
    }

    @Override
    public boolean start(long delay, long interval, TimerCallback listener) {
        if(running||delay<0||interval<0||null==listener) return false;
        running = true;
        callback = listener;
        // The first run waits delay, later runs wait interval; e.g. delay 100, interval 500 fires
        // at 100, 600, 1100.
        this.delay = interval;
        handler.postDelayed(task, delay);
        return true;
    }

    @Override
    public void cancel() {
        if(running) handler.removeCallbacks(task);
        // Clears every pending post on this handler, including the task, so no tick arrives after
        // cancel.
        handler.removeCallbacksAndMessages(null);
        reset();
    }
}
