/*
 * Converts dp and sp to pixels and gives the screen size, all from Resources.getSystem(), so no
 * Context is needed.
 */
package com.lee.module_base.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen and unit conversions, from the system display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, cast to 26.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
