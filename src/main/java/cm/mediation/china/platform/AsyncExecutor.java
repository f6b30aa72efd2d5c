/*
 * Runs background work for the mediation code on one shared static thread pool and exposes a
 * main-thread Handler. execute and submit hand tasks to the pool. postToMain goes through the pool
 * before posting to the main looper, so the runnable reaches the main thread only after a pool
 * thread takes the task.
 */
package cm.mediation.china.platform;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * At least 5 threads: 4 processors give 5 and 8 give 8. Core and maximum sizes are equal, and
     * waiting tasks sit in a queue of at most 128.
     */
    private static final int poolSize = Math.max(cpuCount, 5);
    private static ThreadPoolExecutor executor = new com.b.a.a.n(poolSize, poolSize,
            30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            "\u200bcm.mediation.china.utils.c", true);

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable command) {
        executor.execute(command);
    }

    public static void postToMain(Runnable run) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(run);
            }
        });
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
