package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TimerCallback;

import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler implements RepeatingTimer {

    private Timer timer = null;
    private TimerCallback callback = null;
    private Handler handler = null;
    private boolean running = false;

    public TimerScheduler(){
        setupHandler();
    }

    private void setupHandler(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                Object containerObj = msg.obj;
                if(null==containerObj) return;

                // 4096 marks a timer tick
                if(4096==msg.what){
                    // Ticks carry the interval as a boxed Long, so the cast unboxes it; an
                    // interval of 0 marks a one-shot run.
                    long interval = (long) containerObj;
                    if(null!=callback) callback.onComplete(interval);

                    // One-shot timers clear state after firing so start can be called again;
                    // repeating timers stay running until cancel.
                    if(0l==interval) reset();
                }
            }
        };
    }

    private void reset(){
        running = false;
        callback = null;
        timer = null;
    }

    @Override
    public boolean start(long delay, long interval, TimerCallback listener) {
        // Rejects a second start while running, negative times and a null listener, returning
        // false without changing state.
        if(running||delay<0l||interval<0l||null==listener) return false;

        running = true;
        callback = listener;

        timer = new com.b.a.a.o("\u200bcm.lib.core.im.CMTimer");
        if(0l==interval){
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 4096;
                    msg.obj = interval;
                    handler.sendMessage(msg);
                }
            }, delay);
        }else{
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 4096;
                    msg.obj = interval;
                    handler.sendMessage(msg);
                }
            }, delay, interval);
        }

        return true;
    }

    @Override
    public void cancel() {
        if(running&&null!=timer) timer.cancel();
        // Drops ticks already queued on the main thread so no callback arrives after cancel.
        handler.removeCallbacksAndMessages(null);
        reset();
    }
}
