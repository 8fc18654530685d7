package com.lee.module_base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool.
 */
public final class ThreadPoolUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolUtils() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
