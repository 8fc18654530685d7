package com.lee.module_base.utils;

import android.util.Log;

/**
 * The app's log: tagged lines to logcat while the switch (getConfig()) is on. file() keeps
 * lines for later reading, also only while the switch is on.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static final class Config {
        private volatile boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, DEFAULT_TAG, contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    /** Logs even when the switch is off (lines from the network layer). */
    public static void iNative(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    public static void file(String tag, String msg) {
        log(Log.DEBUG, tag, new Object[]{msg});
    }

    private static void log(int priority, String tag, Object[] contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(contents[i]);
            }
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, sb.toString());
    }
}
