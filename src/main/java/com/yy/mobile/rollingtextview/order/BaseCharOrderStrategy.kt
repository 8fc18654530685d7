package com.yy.mobile.rollingtextview.order

import com.yy.mobile.rollingtextview.CharPlacement
import com.yy.mobile.rollingtextview.CharState

/**
 * Base of the char order strategies (completes the held rolling-text package). Texts are
 * right-aligned: at [planChar]'s index a shorter text has the empty char (0). A pair of chars
 * is planned with the first char pool that holds both (or none). While rolling, each column
 * follows the progress of the column to its right.
 */
abstract class BaseCharOrderStrategy : CharOrderStrategy {

    override fun pickDirection(
        previous: CharState,
        index: Int,
        charOrderList: List<List<Char>>,
        charCount: Int,
    ): CharPlacement {
        if (charCount <= 1) {
            return CharPlacement(0, 0.0, null)
        }
        val position = (charCount - 1) * previous.progress.toDouble().coerceIn(0.0, 1.0)
        val column = position.toInt().coerceAtMost(charCount - 1)
        return CharPlacement(column, position - column, null)
    }

    override fun prepare(
        currentText: CharSequence,
        targetText: CharSequence,
        charOrderList: List<Collection<Char>>,
    ) {
    }

    override fun planChar(
        currentText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charOrderList: List<Collection<Char>>,
    ): Pair<List<Char>, ScrollDirection> {
        val maxLength = maxOf(currentText.length, targetText.length)
        val currentChar = charAt(currentText, index - (maxLength - currentText.length))
        val targetChar = charAt(targetText, index - (maxLength - targetText.length))
        val charList = charOrderList.firstOrNull { it.contains(currentChar) && it.contains(targetChar) }
        return planChar(currentChar, targetChar, index, charList)
    }

    open fun planChar(
        currentChar: Char,
        targetChar: Char,
        index: Int,
        charList: Iterable<Char>?,
    ): Pair<List<Char>, ScrollDirection> = listOf(currentChar, targetChar) to ScrollDirection.SCROLL_DOWN

    override fun reset() {
    }

    private fun charAt(text: CharSequence, i: Int): Char = if (i in text.indices) text[i] else EMPTY

    companion object {
        const val EMPTY: Char = 0.toChar()
    }
}
