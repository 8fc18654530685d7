/*
 * Installs itself once as the default uncaught exception handler, logging each crash with its
 * stack trace and then passing it to the handler found at init.
 */
package com.lee.module_base.utils;

import android.content.Context;

/**
 * Catches uncaught exceptions of the app: logs them, then hands them on to the handler that was
 * there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Checking first keeps a second init from storing this handler as its own previous one,
        // which would loop forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.e("crash in " + thread.getName(), android.util.Log.getStackTraceString(throwable));
        // Without a previous handler the crash is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
