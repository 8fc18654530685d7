/*
 * Builds the path between two characters from their positions in a character list, scrolling down
 * when the target comes later and up when it comes earlier.
 */
package com.yy.mobile.rollingtextview.order

/**
 * ClassName:IndexRangeStrategy
 */
open class IndexRangeStrategy : BaseCharOrderStrategy() {
    override fun planChar(
        currentChar: Char,
        targetChar: Char,
        index: Int,
        charList: Iterable<Char>?,
    ): Pair<List<Char>, ScrollDirection> {
        return when {
            currentChar == targetChar -> listOf(targetChar) to ScrollDirection.SCROLL_DOWN
            charList == null -> listOf(currentChar, targetChar) to ScrollDirection.SCROLL_DOWN
            else -> {
                val fromIndex = charList.indexOf(currentChar)
                val toIndex = charList.indexOf(targetChar)
                if (fromIndex < toIndex) {
                    charList.sliceRange(fromIndex, toIndex) to ScrollDirection.SCROLL_DOWN
                } else {
                    // From '7' to '3' in "0123456789", the slice 3..7 gives [3,4,5,6,7], which is
                    // reversed to start at the current char.
                    charList.sliceRange(toIndex, fromIndex).reversed() to ScrollDirection.SCROLL_UP
                }
            }
        }
    }

    private fun <T> Iterable<T>.sliceRange(fromIndex: Int, toIndex: Int): List<T> {
        // Inclusive at both ends.
        return filterIndexed { i, _ -> i in fromIndex..toIndex }
    }
}
