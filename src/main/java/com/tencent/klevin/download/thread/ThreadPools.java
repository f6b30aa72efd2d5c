/*
 * Hands out executors for download work. One shared executor is created on the first request under
 * the class lock and is reused afterwards. Each newPool call makes a fresh pool. The shared
 * executor takes its threads from NamedThreadFactory, which numbers their names and fixes their
 * daemon status and priority.
 */
package com.tencent.klevin.download.thread;

import com.b.a.a.j;
import com.b.a.a.m;
import com.b.a.a.n;
import com.tencent.klevin.core.download.KlevinLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    private static ExecutorService executor = null;
    /**
     * Every call takes the class lock, so concurrent first calls build the executor only once.
     */
    public static ExecutorService getExecutor() {

        synchronized (ThreadPools.class) {
            if (executor == null) {
                synchronized (ThreadPools.class) {
                    if (executor == null) {
                        executor = new n(0, Integer.MAX_VALUE, 10L,
                                TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("IO"),
                                "\u200bcom.tencent.klevin.e.i.s.d", true);
                    }
                }
            }
            return executor;
        }
    }

    /**
     * Returns a new executor on each call, and nothing here keeps or reuses it.
     */
    public static ExecutorService newPool(int corePoolSize) {
        return j.a(corePoolSize, "\u200bcom.tencent.klevin.e.i.s.d");
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        // Shared by all factories, so thread numbers keep counting across pools
        private static final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final String poolName;

        public NamedThreadFactory(String poolName) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "KlevinAd-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
            this.poolName = poolName;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Combined with the per-factory pool number, the first thread of the first factory is
            // named KlevinAd-1-thread-1.
            Thread t = new m(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0L,
                    "\u200bcom.tencent.klevin.e.i.s.d$a");
            KlevinLog.log("KLEVIN_Download", "StubThread pollName = " + poolName + "=ThreadName=" + namePrefix + threadNumber.get());
            // Resetting both settings makes every thread from this factory non-daemon at normal
            // priority, whatever it started with.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
