package com.sysadex.videolibrary.logging;

import android.util.Log;

/** Logging of the held com.sysadex.videolibrary wrapper (completes it). */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
