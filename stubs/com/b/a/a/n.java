// Stand-in for the build-time thread-naming helper com.b.a.a.n: a plain ThreadPoolExecutor.
package com.b.a.a;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class n extends ThreadPoolExecutor {
    public n(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, String name, boolean unused) {
        this(core, max, keepAlive, unit, queue, Executors.defaultThreadFactory(), name, unused);
    }

    public n(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory,
             String name, boolean unused) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
