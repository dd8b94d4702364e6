/*
 * Runs submitted tasks on one shared cached pool, which creates threads as they are needed and
 * reuses idle ones. Threads are named "abp-1", "abp-2" and so on, and are daemons, so they do not
 * keep the JVM alive. submit returns the Future, which a caller can use to wait for the task or
 * cancel it.
 */
package com.ly.abp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background threads of the ad-block engine (element-hiding lookups). */
public final class ThreadPool {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "abp-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadPool() {
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
