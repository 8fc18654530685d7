package com.yy.mobile.rollingtextview.order

import com.yy.mobile.rollingtextview.CharPlacement
import com.yy.mobile.rollingtextview.CharState

/**
 * ClassName:CharOrderStrategy
 */
interface CharOrderStrategy {

    /**
     * Places the column at [index] starting from the state left by the column after it.
     */
    fun pickDirection(
        previous: CharState,
        index: Int,
        charOrderList: List<List<Char>>,
        charCount: Int,
    ): CharPlacement

    /**
     * Gets the whole current and target texts, while planChar works on one index at a time.
     */
    fun prepare(
        currentText: CharSequence,
        targetText: CharSequence,
        charOrderList: List<Collection<Char>>,
    )

    /**
     * Return the char list(path) and direction for the char at [index] changing from [currentText] to [targetText]
     * @param index index of rolling text, starts from 0
     */
    fun planChar(
        currentText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charOrderList: List<Collection<Char>>,
    ): Pair<List<Char>, ScrollDirection>

    fun reset()
}
