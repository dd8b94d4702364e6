package com.hp.news.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDKs' background work (reports, tracking, cache writes) off the calling thread.
 */
public class ThreadPoolUtil {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void post(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
