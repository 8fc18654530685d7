package com.lee.module_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of decimal numbers for display (half up).
 */
public final class DecimalUtil {

    private DecimalUtil() {
    }

    /** The value rounded to the given number of decimals. */
    public static double getNum(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The value with at most two decimals, without trailing zeros ("12.5", "3"). */
    public static String getNumString2(double value) {
        return getNumString2(value, 2);
    }

    /** The value with at most scale decimals, without trailing zeros. */
    public static String getNumString2(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
