// Stand-in for the build-time executor helper com.b.a.a.j: plain fixed / single-thread pools.
package com.b.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j {
    public static ExecutorService a(int threads, String name) {
        return Executors.newFixedThreadPool(threads);
    }

    public static ExecutorService c(String name) {
        return Executors.newSingleThreadExecutor();
    }
}
