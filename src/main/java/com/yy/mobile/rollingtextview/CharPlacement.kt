package com.yy.mobile.rollingtextview

import com.yy.mobile.rollingtextview.order.ScrollDirection

/**
 * Where a strategy puts a column (completes the held rolling-text package): the index in its
 * path, the fraction towards the next char, and the direction to roll (null: the column's own).
 */
data class CharPlacement(
    val column: Int,
    val itemOffset: Double,
    val direction: ScrollDirection?,
)
