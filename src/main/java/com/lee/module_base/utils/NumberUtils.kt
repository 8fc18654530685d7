package com.lee.module_base.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * How counts and amounts are shown: with thousands commas, or short (1.2K, 3.4M).
 */
object NumberUtils {

    /** Up to 999 as is, then one decimal with K (thousands) or M (millions): 12345 -> "12.3K". */
    fun formatNum(num: Long): String {
        return when {
            num < 1_000L -> num.toString()
            num < 1_000_000L -> short(num, 1_000L) + "K"
            else -> short(num, 1_000_000L) + "M"
        }
    }

    private fun short(num: Long, unit: Long): String {
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
            .stripTrailingZeros().toPlainString()
    }

    /** 1234567 -> "1,234,567". */
    fun formatNumWithComma(num: Long): String {
        return DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(num)
    }

    /** A number given as text, with thousands commas; text that is no number is given back as it is. */
    fun formattNumber(num: String?): String {
        if (num == null) return ""
        val value = num.trim().toLongOrNull() ?: return num
        return formatNumWithComma(value)
    }

    /** A praise count: none is "0", more than 99 is "99+". */
    fun formatAddNum(num: Int?): String {
        val value = num ?: 0
        return if (value > 99) "99+" else value.toString()
    }
}
