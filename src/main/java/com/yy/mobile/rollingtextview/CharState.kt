package com.yy.mobile.rollingtextview

/**
 * Where a column stands while rolling (completes the held rolling-text package): the index of
 * its current char in its path, the fraction towards the next one, and its progress over the
 * whole path (0..1), which the column to its left follows.
 */
data class CharState(
    val index: Int,
    val offset: Double,
    val progress: Float,
)
