package com.lee.module_base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lee.module_base.base.application.App;

/**
 * What the request headers say about the device.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device's id (Android id); empty when there is none. */
    public static String getIMEI() {
        String id = Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
