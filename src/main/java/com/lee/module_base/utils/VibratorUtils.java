/*
 * Vibrates the device for a given number of milliseconds through one shared instance, looking up
 * the system Vibrator on each call.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.lee.module_base.base.application.App;

/**
 * Short vibrations of the device.
 */
public final class VibratorUtils {

    private static final VibratorUtils INSTANCE = new VibratorUtils();

    private VibratorUtils() {
    }

    public static VibratorUtils getInstance() {
        return INSTANCE;
    }

    public void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the service is missing or the device has no vibrator.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
